{"views": [
  {"name": "toolbar", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 38, "color": "#7500AD"},
  {"name": "profile", "type": "Label", "left": 38, "top": 0, "width": 115, "height": 38, "text": "استوری ساز", "textSize": 14, "textColor": "#FFFFFF", "gravity": 21},
  {"name": "iconvizeh", "type": "Label", "left": 16, "top": 0, "width": 48, "height": 38, "text": "اینستا", "textSize": 11, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "selehlbl", "type": "Label", "left": 272, "top": 0, "width": 32, "height": 38, "text": "هدیه", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "sekehicon", "type": "Label", "left": 154, "top": 0, "width": 38, "height": 38, "text": "سکه", "textSize": 11, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "spinner", "type": "mellalix.nice.spinner.Mellalix_NiceSpinner", "left": 192, "top": 0, "width": 128, "height": 38},
  {"name": "onvanstori", "type": "Label", "left": 16, "top": 38, "width": 288, "height": 48, "text": "", "textSize": 16, "textColor": "#4A148C", "gravity": 17},
  {"name": "scroolcategori", "type": "ScrollView", "left": 0, "top": 86, "width": 320, "height": 394},
  {"name": "fab", "type": "Button", "left": 6, "top": 384, "width": 48, "height": 48, "text": "+", "textSize": 18, "textColor": "#FFFFFF", "color": "#7500AD"},
  {"name": "lblkhbar", "type": "Label", "left": 266, "top": 384, "width": 48, "height": 48, "text": "خبر", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
  {"name": "pnltab", "type": "Panel", "left": 0, "top": 442, "width": 320, "height": 38, "color": "#7500AD"},
  {"name": "progress_studiomjt1", "type": "mjt.wrapper.ProgressWheelWrapper", "left": 130, "top": 210, "width": 60, "height": 60},
  {"name": "ratingpnl", "type": "Panel", "left": 0, "top": 370, "width": 320, "height": 110, "color": "#FFFFFF", "visible": false, "children": [
    {"name": "label1rating", "type": "Label", "left": 0, "top": 0, "width": 320, "height": 29, "text": "", "textSize": 14, "textColor": "#4A148C", "gravity": 17},
    {"name": "ratpnlto", "type": "Panel", "left": 64, "top": 29, "width": 192, "height": 43},
    {"name": "sabtnahayii", "type": "Label", "left": 64, "top": 72, "width": 192, "height": 38, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
    {"name": "lblclosrat", "type": "Label", "left": 284, "top": 0, "width": 36, "height": 29, "text": "بستن", "textSize": 10, "textColor": "#7500AD", "gravity": 17}
  ]},
  {"name": "pnlhemayat", "type": "Panel", "left": 20, "top": 140, "width": 280, "height": 120, "color": "#FFFFFF", "visible": false, "children": [
    {"name": "btnnazar", "type": "Button", "left": 40, "top": 38, "width": 200, "height": 44, "text": "ثبت نظر", "textSize": 14, "textColor": "#FFFFFF", "color": "#7500AD"}
  ]},
  {"name": "dialogsharj", "type": "Panel", "left": 20, "top": 100, "width": 280, "height": 260, "color": "#FFFFFF", "visible": false, "children": [
    {"name": "lbltitlkhabar", "type": "Label", "left": 10, "top": 10, "width": 260, "height": 36, "text": "", "textSize": 16, "textColor": "#4A148C", "gravity": 17},
    {"name": "lblmatnkhabar", "type": "Label", "left": 10, "top": 50, "width": 260, "height": 150, "text": "", "textSize": 13, "textColor": "#212121", "gravity": 53},
    {"name": "btnclosekhabar", "type": "Button", "left": 70, "top": 206, "width": 140, "height": 44, "text": "بستن", "textSize": 14, "textColor": "#FFFFFF", "color": "#7500AD"}
  ]}
]}
