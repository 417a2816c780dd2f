{"views": [
  {"name": "imgcapture", "type": "ImageView", "left": 0, "top": 0, "width": 320, "height": 320, "visible": false},
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 320, "color": "#FFFFFF"},
  {"name": "pnleditor", "type": "Panel", "left": 0, "top": 442, "width": 320, "height": 38, "color": "#7500AD", "visible": false, "children": [
    {"name": "closepnledit", "type": "Label", "left": 0, "top": 0, "width": 48, "height": 38, "text": "راهنما", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "savesend", "type": "Label", "left": 48, "top": 0, "width": 48, "height": 38, "text": "اشتراک", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "savepic", "type": "Label", "left": 96, "top": 0, "width": 48, "height": 38, "text": "ذخیره", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "text", "type": "Label", "left": 224, "top": 0, "width": 48, "height": 38, "text": "متن", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "stickker", "type": "Label", "left": 272, "top": 0, "width": 48, "height": 38, "text": "", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "image", "type": "Label", "left": 272, "top": 0, "width": 48, "height": 38, "text": "عکس", "textSize": 10, "textColor": "#FFFFFF", "gravity": 17}
  ]},
  {"name": "lbltanizm", "type": "Label", "left": 230, "top": 437, "width": 83, "height": 34, "text": "ویرایش", "textSize": 13, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
  {"name": "pnltexdialog", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 480, "visible": false},
  {"name": "pnltanzimatmatn", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 480, "visible": false}
]}
