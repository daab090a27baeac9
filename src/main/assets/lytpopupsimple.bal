# lytpopupsimple: the pop-up push; icon and banner come from the downloaded files
imgicon ImageView - 130 20 60 60
imgbanner ImageView - 20 90 280 140
lbltitle Label - 20 240 280 30 textsize=18 gravity=center
lbldescription Label - 20 275 280 90 textsize=14 gravity=center
lblbutton Label - 60 375 200 40 event=lblbutton color=#FF26B6AF textcolor=#FFFFFFFF gravity=center
lblclose Label - 270 10 40 40 event=lblclose color=#FF8C2F2F textcolor=#FFFFFFFF gravity=center text=×
