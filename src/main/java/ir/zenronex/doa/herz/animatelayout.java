package ir.zenronex.doa.herz;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Code module: the transition of the activity that is being left.
 */
public class animatelayout {
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Calls overridePendingTransition on the activity of _ba with the anim resources named _animin
 * and _animout.
 */
public static String  _setanimation(anywheresoftware.b4a.BA _ba,String _animin,String _animout) throws Exception{
JavaObject _act = null;
JavaObject _res = null;
int _in = 0;
int _out = 0;
_act = new JavaObject();
_act.InitializeContext(_ba);
_res = _act.RunMethodJO("getResources",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
_in = (int)(BA.ObjectToNumber(_res.RunMethod("getIdentifier",new Object[]{_animin,"anim",BA.packageName})));
_out = (int)(BA.ObjectToNumber(_res.RunMethod("getIdentifier",new Object[]{_animout,"anim",BA.packageName})));
_act.RunMethod("overridePendingTransition",new Object[]{_in,_out});
return "";
}
}
