# LytSplash: logo and the five items start hidden and are revealed by Activity_Create
imglogo ImageView - 60 100 200 140 visible=false color=#FF26B6AF text=حرز
imgitemdoa ImageView - 20 260 280 50 visible=false event=btnItem tag=kasa color=#FF1E6F8C text=دعا
imgitemahadith ImageView - 20 320 280 50 visible=false event=btnItem tag=fazael color=#FF7A4E9C text=احادیث
imgziarat ImageView - 130 380 60 80 visible=false event=btnItem2 tag=ziarat color=#FFB5562E text=زیارت
imgcoment ImageView - 200 385 60 80 visible=false event=btnItem2 tag=coment color=#FF3F7F3A text=نظر
imgother ImageView - 60 385 60 80 visible=false event=btnItem2 tag=other color=#FF5A5A5A text=برنامه‌ها
lblupdate Label - 0 430 320 40 visible=false event=lblupdate color=#FFF2C94C textcolor=#FF202020 gravity=center
pnlexit Panel - 0 0 320 480 visible=false color=#99000000
panel1 Panel pnlexit 30 140 260 200 color=#FFFFFFFF
label1 Label panel1 16 8 228 124 textcolor=#FF202020 textsize=16 gravity=center text=اگر از برنامه راضی هستید، لطفاً به آن امتیاز دهید.
lblexit Label panel1 24 140 86 36 event=lblexit color=#FF8C2F2F textcolor=#FFFFFFFF gravity=center text=خروج
lblcoment Label panel1 150 140 86 36 event=lblcoment color=#FF26B6AF textcolor=#FFFFFFFF gravity=center text=امتیاز
