{"views": [
  {"name": "txtname", "type": "EditText", "left": 16, "top": 40, "width": 288, "height": 44, "text": "", "textSize": 14, "textColor": "#212121", "gravity": 21},
  {"name": "txtmobile", "type": "EditText", "left": 16, "top": 94, "width": 288, "height": 44, "text": "", "textSize": 14, "textColor": "#212121", "gravity": 21},
  {"name": "txtsubject", "type": "EditText", "left": 16, "top": 148, "width": 288, "height": 44, "text": "", "textSize": 14, "textColor": "#212121", "gravity": 21},
  {"name": "txttext", "type": "EditText", "left": 16, "top": 202, "width": 288, "height": 150, "text": "", "textSize": 14, "textColor": "#212121", "gravity": 53},
  {"name": "btnsend", "type": "Button", "left": 16, "top": 372, "width": 288, "height": 50, "text": "ارسال", "textSize": 16, "textColor": "#FFFFFF", "color": "#7500AD"}
]}
