{"views": [
  {"name": "panel1dialogkhoroj", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 480, "color": "#99000000", "children": [
    {"name": "pload", "type": "Panel", "left": 32, "top": 120, "width": 256, "height": 240, "color": "#FFFFFF", "children": [
      {"name": "texttitle", "type": "EditText", "left": 6, "top": 5, "width": 240, "height": 110, "text": "", "textSize": 16, "textColor": "#000000", "gravity": 17},
      {"name": "rangdialog", "type": "HorizontalScrollView", "left": 6, "top": 125, "width": 240, "height": 38},
      {"name": "fontdialog", "type": "HorizontalScrollView", "left": 6, "top": 163, "width": 240, "height": 38},
      {"name": "lblok", "type": "Label", "left": 6, "top": 211, "width": 64, "height": 29, "text": "تایید", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#7500AD"},
      {"name": "lblno", "type": "Label", "left": 70, "top": 211, "width": 74, "height": 29, "text": "انصراف", "textSize": 12, "textColor": "#FFFFFF", "gravity": 17, "color": "#757575"}
    ]}
  ]}
]}
