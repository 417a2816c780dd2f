{"views":[
 {"name":"titlesplash","type":"Label","left":0,"top":58,"width":320,"height":58,
  "text":"vbm","textSize":28,"textColor":"#7500AD","gravity":17},
 {"name":"imageview1","type":"ImageView","left":104,"top":164,"width":112,"height":112,
  "image":"splash_logo.png","gravity":119},
 {"name":"lbltxt","type":"Label","left":0,"top":336,"width":320,"height":48,
  "text":"در حال بارگذاری...","textSize":16,"textColor":"#555555","gravity":17}
]}
