# lytfazael: the virtues, in one scroll view
scrollview1 ScrollView - 16 16 288 440 color=#FFF7F3E8
