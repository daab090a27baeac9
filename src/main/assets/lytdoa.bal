# lytdoa: placed by LS_lytdoa; imgpouse shows only while the sound plays
imgtitle ImageView - 90 75 126 90 color=#FF26B6AF text=حرز
scrollview1 ScrollView - 54 122 215 300 color=#FFF7F3E8
imgplay ImageView - 140 430 40 40 event=imgplay color=#FF3F7F3A text=پخش
imgpouse ImageView - 140 430 40 40 visible=false event=imgpouse color=#FFB5562E text=مکث
imgzoomin ImageView - 190 432 35 35 event=imgzoomin color=#FF1E6F8C text=+
imgstop ImageView - 235 432 35 35 event=imgstop color=#FF8C2F2F text=توقف
imgzoomout ImageView - 95 432 35 35 event=imgzoomout color=#FF1E6F8C text=-
imgtarjomeh ImageView - 50 432 35 35 event=imgtarjomeh color=#FF7A4E9C text=ترجمه
