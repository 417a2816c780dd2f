{"views": [
  {"name": "pnlheader", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 38, "color": "#7500AD"},
  {"name": "pnlimage", "type": "Panel", "left": 38, "top": 58, "width": 240, "height": 374, "color": "#EEEEEE"},
  {"name": "label2", "type": "Label", "left": 64, "top": 10, "width": 198, "height": 38, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "btnadd", "type": "Button", "left": 6, "top": 10, "width": 38, "height": 38, "text": "+", "textSize": 16, "textColor": "#7500AD", "color": "#FFFFFF"},
  {"name": "fab", "type": "Button", "left": 57, "top": 10, "width": 38, "height": 38, "text": "دوربین", "textSize": 7, "textColor": "#7500AD", "color": "#FFFFFF"},
  {"name": "btnundo", "type": "Label", "left": 108, "top": 10, "width": 38, "height": 38, "text": "واگرد", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "btncolor", "type": "Label", "left": 232, "top": 10, "width": 34, "height": 34, "text": "رنگ", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "btnsave", "type": "Label", "left": 272, "top": 10, "width": 38, "height": 38, "text": "ذخیره", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
  {"name": "pb1", "type": "Label", "left": 100, "top": 215, "width": 120, "height": 30, "text": "در حال بارگذاری", "textSize": 11, "textColor": "#7500AD", "gravity": 17, "visible": false},
  {"name": "pnltab", "type": "Panel", "left": 0, "top": 442, "width": 320, "height": 134, "color": "#7500AD", "children": [
    {"name": "lbltext", "type": "Label", "left": 0, "top": 0, "width": 45, "height": 38, "text": "متن", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "lblfilter", "type": "Label", "left": 45, "top": 0, "width": 45, "height": 38, "text": "فیلتر", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "lblshape", "type": "Label", "left": 90, "top": 0, "width": 45, "height": 38, "text": "شکل", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "lblstickers", "type": "Label", "left": 135, "top": 0, "width": 45, "height": 38, "text": "استیکر", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "lblemoji", "type": "Label", "left": 180, "top": 0, "width": 45, "height": 38, "text": "ایموجی", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "bacground", "type": "ImageView", "left": 225, "top": 0, "width": 45, "height": 38, "color": "#CE93D8"},
    {"name": "colorsafhe", "type": "Label", "left": 270, "top": 0, "width": 45, "height": 38, "text": "رنگ", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "lblunderline", "type": "Label", "left": 180, "top": 35, "width": 45, "height": 3, "color": "#FFFFFF"}
  ]},
  {"name": "pnlfont", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 480, "color": "#FFFFFF", "visible": false, "children": [
    {"name": "label3", "type": "Label", "left": 16, "top": 5, "width": 288, "height": 48, "text": "انتخاب فونت", "textSize": 16, "textColor": "#4A148C", "gravity": 17},
    {"name": "btnback", "type": "Label", "left": 6, "top": 10, "width": 38, "height": 38, "text": "بستن", "textSize": 10, "textColor": "#7500AD", "gravity": 17},
    {"name": "svfont", "type": "ScrollView", "left": 0, "top": 58, "width": 320, "height": 360},
    {"name": "btncancel2", "type": "Label", "left": 6, "top": 427, "width": 307, "height": 38, "text": "انصراف", "textSize": 13, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"}
  ]},
  {"name": "panel1dialogkhoroj", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 480, "color": "#99000000", "visible": false, "children": [
    {"name": "pload", "type": "Panel", "left": 32, "top": 168, "width": 256, "height": 158, "color": "#FFFFFF", "children": [
      {"name": "txtentry", "type": "EditText", "left": 6, "top": 5, "width": 240, "height": 110, "text": "", "textSize": 16, "textColor": "#000000", "gravity": 17},
      {"name": "lblok", "type": "Label", "left": 6, "top": 115, "width": 64, "height": 38, "text": "تایید", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
      {"name": "lblno", "type": "Label", "left": 70, "top": 115, "width": 74, "height": 38, "text": "انصراف", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#757575"}
    ]}
  ]}
]}
