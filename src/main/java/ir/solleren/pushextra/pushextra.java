/*
 * Parses push payloads that hold one or more JSON messages and routes each message to an action.
 * Data pushes are handed to a companion service through delayed sub calls. Pop-up pushes first ask
 * the service to download their files, and the service answers through callSub. processjson splits
 * the text, processjson2 takes the first key as the action and its value as the data, and
 * handlepush chooses a path from the Type field. Initialize must run before the other methods,
 * because each of them uses ba.
 */
package ir.solleren.pushextra;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pushextra extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it: the first instance to initialize fills it by reflection,
     * and later instances pass the filled table into their own BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first Initialize call builds the BA; a repeated call skips this block and only
        // runs class_globals again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.solleren.pushextra.pushextra");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly by reflection; otherwise it is raised as
        // an event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.solleren.pushextra.pushextra.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public ir.solleren.pushextra.actpopupsimple _actpopupsimple = null;
public ir.solleren.pushextra.pushextraservice _pushextraservice = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _createpopupactivity(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
 // the service downloads icon and banner and reports back through QuickPush_OnPopUpFilesDownloadComplete
__c.CallSubDelayed3(ba,(Object)(_pushextraservice.getObject()),"DownloadFiles",this,(Object)(new Object[] {_data.Get((Object)("Icon")),_data.Get((Object)("Banner")),_data.getObject()}));
return "";
}
/**
 * The _job argument is passed as the activity class to the Intent(Context, Class) constructor, so
 * the result is an explicit intent for that activity, wrapped for B4A use.
 */
public anywheresoftware.b4a.objects.IntentWrapper  _getactivityintent(Object _job) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
 // new Intent(context, activityClass)
_jo.InitializeNewInstance("android.content.Intent",new Object[]{_ctxt.getObject(),_job});
_in = (anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_jo.getObject())));
return _in;
}
public String  _handlepush(String _action,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
 // Type 0 is a data push, type 1 a pop-up
switch (BA.switchObjectToInt(_data.Get((Object)("Type")),0,1)) {
case 0:
_processdatapush(_data);
 break;
case 1:
_createpopupactivity(_data);
 break;
}
;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * NextObject expects the text to be a JSON object; other text throws, and processjson2 catches
 * that while runactions passes it on to its caller.
 */
public anywheresoftware.b4a.objects.collections.Map  _jsontomap(String _srtmap) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_srtmap);
return _parser.NextObject();
}
public String  _opendoubletelegramlink(String _preferredapppackagename,String _link1,String _link2,long _delayintime) throws Exception{
 // the service receives all arguments packed in one array
__c.CallSubDelayed2(ba,(Object)(_pushextraservice.getObject()),"OpenDoubleTelegramLink",(Object)(new Object[] {(Object)(_preferredapppackagename),(Object)(_link1),(Object)(_link2),(Object)(_delayintime)}));
return "";
}
public String  _processdatapush(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
// The action names map to cases 0 to 4 in this order; an unknown action matches nothing and is
// ignored.
switch (BA.switchObjectToInt(BA.ObjectToString(_data.Get((Object)("Action"))),"OpenAppInMarket","OpenTelegramLink","OpenDoubleTelegramLink","OpenOtherApp","OpenLink")) {
case 0:
__c.CallSubDelayed3(ba,(Object)(_pushextraservice.getObject()),"OpenAppInMarket",_data.Get((Object)("PreferredMarketPackageName")),_data.Get((Object)("PackageName")));
 break;
case 1:
__c.CallSubDelayed3(ba,(Object)(_pushextraservice.getObject()),"OpenTelegramLink",_data.Get((Object)("PreferredAppPackageName")),_data.Get((Object)("Link")));
 break;
case 2:
// Unlike the other actions, this one converts its values to strings and a long before forwarding
// them.
_opendoubletelegramlink(BA.ObjectToString(_data.Get((Object)("PreferredAppPackageName"))),BA.ObjectToString(_data.Get((Object)("Link1"))),BA.ObjectToString(_data.Get((Object)("Link2"))),BA.ObjectToLongNumber(_data.Get((Object)("Time"))));
 break;
case 3:
__c.CallSubDelayed2(ba,(Object)(_pushextraservice.getObject()),"OpenOtherApp",_data.Get((Object)("PackageName")));
 break;
case 4:
// The browser action always passes the fixed value "default" as its first argument.
__c.CallSubDelayed3(ba,(Object)(_pushextraservice.getObject()),"OpenLinkByBrowser","default",_data.Get((Object)("Link")));
 break;
}
;
return "";
}
public String  _processjson(String _data) throws Exception{
String[] _strarray = null;
int _a = 0;
// Blank input returns at once, without logging anything.
if ((_data.trim()).equals("")) { 
return "";};
try { // split the payload into its separate JSON messages
// Two messages joined by the separator give two pieces, and the loop below trims each piece and
// processes it in order.
_strarray = __c.Regex.Split("TIEOPEJM",_data.trim());
{
final int step6 = 1;
final int limit6 = (int) (_strarray.length-1);
_a = (int) (0) ;
// processjson2 catches its own errors, so one bad message does not stop the ones after it; this
// outer catch covers failures in the split.
for (;(step6 > 0 && _a <= limit6) || (step6 < 0 && _a >= limit6) ;_a = ((int)(0 + _a + step6))  ) {
_processjson2(_strarray[_a].trim());
 }
};
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
__c.Log("");
 };
return "";
}
public String  _processjson2(String _data) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _map2 = null;
if ((_data.trim()).equals("")) { 
return "";};
try { _map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _jsontomap(_data);
_action = "";
 // the first key names the action, its value holds the push data
_action = BA.ObjectToString(_map1.GetKeyAt((int) (0)));
_map2 = new anywheresoftware.b4a.objects.collections.Map();
// The value must itself be a JSON object, because the cast to MyMap fails otherwise.
_map2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_map1.GetValueAt((int) (0))));
_handlepush(_action,_map2);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
__c.Log("");
 };
return "";
}
/**
 * The service invokes this through callSub after its download finishes; _data is the same map that
 * createpopupactivity passed to DownloadFiles.
 */
public String  _quickpush_onpopupfilesdownloadcomplete(boolean _success,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _origintent = null;
if (_success) { 
_origintent = new anywheresoftware.b4a.objects.IntentWrapper();
_origintent = _getactivityintent(_actpopupsimple.getObject());
// EXCLUDE_FROM_RECENTS keeps the pop-up out of the recent-apps list, and CLEAR_TOP closes any
// activities above an existing instance of it.
_origintent.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
_origintent.setAction("ShowPopUpActivity");
_origintent.PutExtra((Object)("Icon"),_data.Get((Object)("Icon")));
_origintent.PutExtra((Object)("Title"),_data.Get((Object)("Title")));
_origintent.PutExtra((Object)("Description"),_data.Get((Object)("Description")));
_origintent.PutExtra((Object)("Banner"),_data.Get((Object)("Banner")));
_origintent.PutExtra((Object)("ButtonText"),_data.Get((Object)("ButtonText")));
_origintent.PutExtra((Object)("OnClickAction"),_data.Get((Object)("OnClickAction")));
_origintent.PutExtra((Object)("OnCloseAction"),_data.Get((Object)("OnCloseAction")));
// Each value is copied from the data map into an extra under the same key name, so the pop-up
// activity reads the fields under those names.
__c.StartActivity(ba,(Object)(_origintent.getObject()));
 }else {
__c.Log("can not download icon or banner file");
 };
return "";
}
/**
 * The caller supplies the action name, and only the first value of the JSON object is used; there
 * is no try block here, so parse errors reach the caller.
 */
public String  _runactions(String _data,String _actionname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map2 = null;
if ((_data.trim()).equals("")) { 
return "";};
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jsontomap(_data).GetValueAt((int) (0))));
_handlepush(_actionname,_map2);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the called sub can read it.
BA.senderHolder.set(sender);
// The sub name is matched in upper case, and the arguments are unpacked by position; the delay is
// read through Number so that any boxed numeric type is accepted.
if (BA.fastSubCompare(sub, "OPENDOUBLETELEGRAMLINK"))
	return _opendoubletelegramlink((String) args[0], (String) args[1], (String) args[2], ((Number) args[3]).longValue());
if (BA.fastSubCompare(sub, "QUICKPUSH_ONPOPUPFILESDOWNLOADCOMPLETE"))
	return _quickpush_onpopupfilesdownloadcomplete(((Boolean) args[0]).booleanValue(), (anywheresoftware.b4a.objects.collections.Map) args[1]);
// Any other name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
