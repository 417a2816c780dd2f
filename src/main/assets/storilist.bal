{"views": [
  {"name": "toolbar", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 38, "color": "#7500AD"},
  {"name": "profile", "type": "Label", "left": 64, "top": 0, "width": 192, "height": 38, "text": "قالب ها", "textSize": 15, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "iconvizeh", "type": "Label", "left": 16, "top": 0, "width": 32, "height": 38, "text": "اینستا", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "selehlbl", "type": "Label", "left": 272, "top": 0, "width": 32, "height": 38, "text": "هدیه", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "onvanstori", "type": "Label", "left": 160, "top": 38, "width": 144, "height": 29, "text": "دسته بندی", "textSize": 13, "textColor": "#4A148C", "gravity": 21},
  {"name": "spinner", "type": "mellalix.nice.spinner.Mellalix_NiceSpinner", "left": 16, "top": 38, "width": 144, "height": 29},
  {"name": "scroolcategori", "type": "ScrollView", "left": 0, "top": 67, "width": 320, "height": 413},
  {"name": "pnltab", "type": "Panel", "left": 0, "top": 442, "width": 320, "height": 38, "color": "#7500AD"},
  {"name": "progress_studiomjt1", "type": "mjt.wrapper.ProgressWheelWrapper", "left": 130, "top": 210, "width": 60, "height": 60},
  {"name": "ratingpnl", "type": "Panel", "left": 0, "top": 370, "width": 320, "height": 110, "color": "#FFFFFF", "visible": false, "children": [
    {"name": "label1rating", "type": "Label", "left": 0, "top": 0, "width": 320, "height": 29, "text": "", "textSize": 14, "textColor": "#4A148C", "gravity": 17},
    {"name": "ratpnlto", "type": "Panel", "left": 64, "top": 29, "width": 192, "height": 43},
    {"name": "sabtnahayii", "type": "Label", "left": 64, "top": 72, "width": 192, "height": 38, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"}
  ]}
]}
