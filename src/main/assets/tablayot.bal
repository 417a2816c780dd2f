{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 38, "color": "#7500AD", "children": [
    {"name": "imgtab1", "type": "Label", "left": 35, "top": 4, "width": 42, "height": 30, "text": "خانه", "textSize": 11, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "imgtab4", "type": "Label", "left": 141, "top": 4, "width": 42, "height": 30, "text": "استوری", "textSize": 11, "textColor": "#FFFFFF", "gravity": 17},
    {"name": "imgtab2", "type": "Label", "left": 243, "top": 4, "width": 42, "height": 30, "text": "پست", "textSize": 11, "textColor": "#FFFFFF", "gravity": 17}
  ]}
]}
