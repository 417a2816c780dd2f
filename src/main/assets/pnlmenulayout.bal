{"views": [
  {"name": "panel1", "type": "Panel", "left": 16, "top": 16, "width": 128, "height": 128, "color": "#F3E5F5", "children": [
    {"name": "imgtitlestory", "type": "ImageView", "left": 32, "top": 16, "width": 64, "height": 64},
    {"name": "lbltitlestory", "type": "Label", "left": 0, "top": 80, "width": 128, "height": 45, "text": "", "textSize": 14, "textColor": "#4A148C", "gravity": 17},
    {"name": "clickstori", "type": "Label", "left": 0, "top": 0, "width": 128, "height": 128}
  ]},
  {"name": "panel2", "type": "Panel", "left": 176, "top": 16, "width": 128, "height": 128, "color": "#F3E5F5", "children": [
    {"name": "imgtitlepost", "type": "ImageView", "left": 32, "top": 16, "width": 64, "height": 64},
    {"name": "lbltitlepost", "type": "Label", "left": 0, "top": 80, "width": 128, "height": 45, "text": "", "textSize": 14, "textColor": "#4A148C", "gravity": 17},
    {"name": "clickpost", "type": "Label", "left": 0, "top": 0, "width": 128, "height": 128}
  ]},
  {"name": "panel3", "type": "Panel", "left": 16, "top": 170, "width": 128, "height": 128, "color": "#F3E5F5", "children": [
    {"name": "imgabout", "type": "ImageView", "left": 32, "top": 16, "width": 64, "height": 64},
    {"name": "titleabout", "type": "Label", "left": 0, "top": 80, "width": 128, "height": 45, "text": "", "textSize": 14, "textColor": "#4A148C", "gravity": 17},
    {"name": "clickabout", "type": "Label", "left": 0, "top": 0, "width": 128, "height": 128}
  ]},
  {"name": "panel4", "type": "Panel", "left": 176, "top": 170, "width": 128, "height": 128, "color": "#F3E5F5", "children": [
    {"name": "imgeditor", "type": "ImageView", "left": 32, "top": 16, "width": 64, "height": 64},
    {"name": "titleeditor", "type": "Label", "left": 0, "top": 80, "width": 128, "height": 45, "text": "", "textSize": 14, "textColor": "#4A148C", "gravity": 17},
    {"name": "clickeditor", "type": "Label", "left": 0, "top": 0, "width": 128, "height": 128}
  ]}
]}
