{"views": [
  {"name": "pnltanzimmatndialog", "type": "Panel", "left": 32, "top": 29, "width": 256, "height": 422, "color": "#FFFFFF", "children": [
    {"name": "lbltagheermatn", "type": "Label", "left": 128, "top": 0, "width": 125, "height": 29, "text": "متن", "textSize": 13, "textColor": "#4A148C", "gravity": 21},
    {"name": "textagheermatn", "type": "EditText", "left": 6, "top": 29, "width": 247, "height": 110, "text": "", "textSize": 16, "textColor": "#000000", "gravity": 17},
    {"name": "leftchin", "type": "Label", "left": 6, "top": 0, "width": 26, "height": 29, "text": "چپ", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
    {"name": "vasatchin", "type": "Label", "left": 32, "top": 0, "width": 26, "height": 29, "text": "وسط", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
    {"name": "rightchin", "type": "Label", "left": 58, "top": 0, "width": 25, "height": 29, "text": "راست", "textSize": 9, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
    {"name": "lbltaghiirrang", "type": "Label", "left": 128, "top": 144, "width": 125, "height": 29, "text": "رنگ", "textSize": 13, "textColor": "#4A148C", "gravity": 21},
    {"name": "scroolrang", "type": "HorizontalScrollView", "left": 6, "top": 173, "width": 247, "height": 43},
    {"name": "lblfonttaghher", "type": "Label", "left": 128, "top": 216, "width": 125, "height": 29, "text": "فونت", "textSize": 13, "textColor": "#4A148C", "gravity": 21},
    {"name": "scroolfont", "type": "HorizontalScrollView", "left": 6, "top": 245, "width": 247, "height": 43},
    {"name": "lbltaghhersize", "type": "Label", "left": 128, "top": 288, "width": 125, "height": 29, "text": "اندازه", "textSize": 13, "textColor": "#4A148C", "gravity": 21},
    {"name": "seektaghhersize", "type": "SeekBar", "left": 6, "top": 317, "width": 247, "height": 34, "max": 60, "value": 20},
    {"name": "seekbaralpha", "type": "SeekBar", "left": 6, "top": 356, "width": 247, "height": 32, "max": 255, "value": 255},
    {"name": "lbloktanzimamatn", "type": "Label", "left": 6, "top": 394, "width": 64, "height": 29, "text": "تایید", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
    {"name": "lblnotanzimmatn", "type": "Label", "left": 70, "top": 394, "width": 64, "height": 29, "text": "انصراف", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#757575"}
  ]}
]}
