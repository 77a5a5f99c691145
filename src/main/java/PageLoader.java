import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

public final class PageLoader extends Thread implements CommandListener {
    public static final String[] MENU_LABELS={"4键:后 退","6键:前 进","2键:上 翻","8键:下 翻","*键:刷 新","#键:官 网","0键:回游戏"};
    public String url,baseUrl;
    public String[][] pageLines;
    public String[] links;
    
    public String[] historyUrls;
    public String[] historyContent;
    public int[] historyLine;
    public int[] historyScroll;
    public int historyCount; //历史记录数量
    public int historyLast; //可前进到的最后位置
    public int spid;
    public int fid;
    public int originX, originY,width,height;
    private int selectedLine;
    private int scrollPos;
    public int lineHeight,visibleLines;
    public int emoticonCol,emoticonRow;
    public int state,prevState;
    public int menuIndex;
    public boolean menuOpen;
    public boolean cacheable; //是否缓存该内容
    public int failCount; //加载失败次数
    
    public TextBox box;
    public Image barImage,emoticonImage;
    
    public ResourcePack pak;
    public byte[] responseBytes,backupBytes;
    private int responseLength;
    public static Font font;
    public int cellWidth,cellHeight;
    // 返回累计行数达到pos的条目序号，找不到时返回总行数
    private int lineAt(int pos){
    	   int c=0,i=0;
    	   while(i<pageLines.length){
    	   	if((c+=pageLines[i].length)>= pos){
    	   		return i;
    	   	}else i++;
    	   }
    	return c;
   }
    private void activateLink() {
    	if(links!=null && links[selectedLine]!=null){
    		String cmd=links[selectedLine].substring(0, 2);
    		if(cmd.equals("0#")){
    			// 重新加载
    			startLoad();
    		}else if(cmd.equals("1#")){
    			// 弹出输入框
    			box=new TextBox("请输入内容","",48,TextField.ANY);
    			Command backCommand=new Command("返回",Command.OK,1);
    			Command emoticonCommand=new Command("表情",Command.ITEM,1);
    			Command submitCommand=new Command("提交",Command.BACK,1);
    			box.addCommand(backCommand);
    			box.addCommand(emoticonCommand);
    			box.addCommand(submitCommand);
    			box.setCommandListener(this);
    			DeviceInfo.display.setCurrent(box);
    			return;
    		}else if(cmd.equals("9#")){
    			// 返回游戏
    			goHome();
    		}else if(cmd.equals("8#")) {
    			// 后退
    			back();
    		}else if(cmd.equals("7#")) {
    			// 打开网址
    			DeviceInfo.openUrl(links[selectedLine].substring(2,links[selectedLine].length()));
    		}else if(cmd.equals("6#")) {
    			// 移除该链接
    			cmd=links[selectedLine].substring(2,links[selectedLine].length());
    			links[selectedLine]=null;
    		}else {
    			loadUrl(links[selectedLine]);
    		}
    	}
    }
     
    public final void commandAction(Command cmd, Displayable d) {
    	if(cmd.getLabel().equals("返回") && state==5){
     			state=prevState;
     	}
     	if(cmd.getLabel().equals("提交")){
     		String link=links[selectedLine].substring(2,links[selectedLine].length());
     		String text=box.getString();
     		// & # = % 在网址中另有含义，转义为%xx
     		StringBuffer sb=new StringBuffer();
     		for(int i=0;i<text.length();i++){
     			if("&#=%".indexOf(text.charAt(i))>=0) sb.append('%').append(Integer.toHexString(text.charAt(i)));
     			else sb.append(text.charAt(i));
     		}
     		loadUrl(link+"&txt="+sb);
     			
     	}else if(cmd.getLabel().equals("表情")){
     		emoticonRow=0;
     		emoticonCol=0;
     		prevState=state;
    		state=5;
    	}  
     	DeviceInfo.display.setCurrent(DeviceInfo.canvas);
     	
    }
    //6键
    private void forward() {
    	int i=historyCount-1;
    	i++;
    	if(i<=historyLast){
    		historyCount++;
    		parsePage(historyContent[i]);
    		selectedLine=historyLine[i] ;
    		scrollPos=historyScroll[i];
    	}
    }
    
    private void goBack() {
    	back();
    }
       //8键
       private void moveDown() {
        	   if(pageLines!=null && selectedLine< pageLines.length-1){
        		   ++selectedLine;
        		   if(selectedLine- lineAt(scrollPos+ visibleLines)>=0){
        			   scrollPos+= pageLines[selectedLine].length;
        		   }
        		   if(historyCount>0){
        			   // 存储当前所在位置
        			   historyLine[historyCount-1]=selectedLine;
        			   historyScroll[historyCount-1]=scrollPos;
        		   }
        	   }
    }
    //2键
    private void moveUp() {
    	   if(pageLines!=null && selectedLine>0){
    	    	--selectedLine;
    	    	if(selectedLine<= lineAt(scrollPos)+1){
    	    		// 减去本条目的行数
    	    		scrollPos-= pageLines[selectedLine].length;
    	    		if(scrollPos<0) scrollPos=0;
    	    		
    	    	}
    	    	if(historyCount>0){
    	    		historyLine[historyCount-1]=selectedLine;
    	    		historyScroll[historyCount-1]=scrollPos;
    	    	}
    	}
    	
    }
    
    private void drawText(Graphics g,String str,int x, int y, int anchor){
    	int pos=0;
    	int n=0;
    	for(int i=0;i<str.length();i++){
    		if((n="\u2474\u2475\u2476\u2477\u2478\u2479\u247a\u247b\u247c\u247d\u247e\u247f\u2480\u2481\u2482\u2483\u2484\u2485\u2486\u2487\u3220\u3221\u3222\u3223\u3224".indexOf(String.valueOf(str.charAt(i))))!=-1){
    			GameScreen.drawRegionAligned(g, emoticonImage, n*20, 0, 20, 20, Sprite.TRANS_NONE, x+pos+(cellWidth-20)/2, y+(cellHeight-20)/2);
    		}else {
    			g.drawChar(str.charAt(i), x+pos, y, anchor);
    		}
    		pos+=font.charWidth(str.charAt(i));
    	}
    }
    
    public final void drawPage(Graphics graphics) {
    	graphics.setColor(0xffffff);
    	graphics.fillRect(originX, originY, width, height);
    	int i=0;
    	int j=0;
    	int firstSelectedRow=-1; // 选中项的第一行
    	int lastSelectedRow=-1; // 选中项的最后一行
    	if( pageLines!=null){
    		 
    		for(int lineNo=0;lineNo<  pageLines.length;lineNo++){
    			for(int subLine=0;subLine<  pageLines[lineNo].length;subLine++){
    			    	if(i<scrollPos){
    			     		i++;
    			     		continue;
    			    	}else{
    			    		if(lineNo==selectedLine){
    			    			if(subLine==0) firstSelectedRow=j;
    			    			if(subLine== pageLines[lineNo].length-1) lastSelectedRow=j;
    			    			if(links[lineNo] != null) {
    			    				// 当前行为链接文字
    			    				graphics.setColor(0xdb353a);
    			    				graphics.fillRect(0+originX, 2+originY+j*lineHeight-1, width, lineHeight);
    			    				graphics.setColor(0xffffff);
    			    			}else {
    			    				graphics.setColor(0);
    			    			}
    			     		}else if(links[lineNo] == null){
    			     			// 当前是普通文字的颜色
    			     			graphics.setColor(0);
    			     		}else {
    			     			// 链接文字的颜色
    			     			graphics.setColor(0x0000ff);
    			     		}
    			     		if( pageLines[lineNo][subLine]!=null){ 
    			     			drawText(graphics, pageLines[lineNo][subLine], 5+originX, 4+originY+j*lineHeight, 0);
    			     		}
    			     		j++;
    			     		 	if(j<visibleLines){
    			     		 		// j行未达到显示最大高
    			     		 		if(subLine== pageLines[lineNo].length-1){
    			     		 			graphics.setColor(0xcccccc);
    			     		 			graphics.drawLine(originX+2, 2+originY+j*lineHeight-1, originX+width-4,2+originY+j*lineHeight-1);
    			     		 		}
    			     		 		i++;
    			     		 		continue;
    			     		 	}else {
    			     		 		break;
    			     		 	}
    			    	}
    			}
    			if(j>= visibleLines) break;
    		}
    		if(firstSelectedRow>=0){ // 已经选中
    			if (links[selectedLine]==null) {
    				// 当前行为普通字符
    				graphics.setColor(0);
    				graphics.drawRect(originX+1, 2+originY+firstSelectedRow*lineHeight, width-3, (lastSelectedRow-firstSelectedRow+1)*lineHeight);
    			}else {
    				graphics.setColor(0);
    				if(lastSelectedRow<firstSelectedRow) lastSelectedRow=firstSelectedRow+ pageLines[selectedLine].length;
    				graphics.drawRect(originX, 2+originY+firstSelectedRow*lineHeight-2, width-1, (lastSelectedRow-firstSelectedRow+1)*lineHeight+2);
    				graphics.setColor(0xffffff);
    				graphics.drawRect(originX+1, 2+originY+firstSelectedRow*lineHeight-1, width-3, (lastSelectedRow-firstSelectedRow+1)*lineHeight);
    			}
    		} 
    		
    	}
    	// 界面下部显示加载中
        if(state==2){
        	// 页面加载中
    		graphics.setColor(0);
    		graphics.fillRect(originX, originY+height-lineHeight-4, width, lineHeight+4);
    		graphics.setColor(0xffff00);
    		graphics.drawString("加载中...",originX+10, originY+height-lineHeight-2,0);	
    	} 
        // 标题栏
        graphics.setClip(originX,originY-18,width,height+18+18);
        GameScreen.drawRegionAligned(graphics, barImage, 0, 0, 118, 18, Sprite.TRANS_NONE, originX, originY-18);
        int n=0;
       for(n=0;n<(width-118)/40+1;n++){
    	      GameScreen.drawRegionAligned(graphics, barImage, 118, 0, 40, 18, Sprite.TRANS_NONE, originX+118+n*40, originY-18);
       }
       for(n=0;n<GameScreen.screenWidth/40;n++){
    	      GameScreen.drawRegionAligned(graphics, barImage, 236, 0, 40, 18, Sprite.TRANS_NONE, originX+n*40, originY+height);
       }
        graphics.setClip(0,0, GameScreen.screenWidth, GameScreen.screenHeight);
        if( GameScreen.screenLayout==5 ||  GameScreen.screenLayout==3){
        	System.out.println("V3");
   		 GameScreen.drawRegionAligned(graphics, barImage, 208, 0, 27, 18, Sprite.TRANS_NONE, GameScreen.screenWidth-27, originY+height);
   		 GameScreen.drawRegionAligned(graphics, barImage, 279, 0, 27, 18, Sprite.TRANS_NONE, originX, originY+height);
        }else {
        	System.out.println("Nokia");
   		 GameScreen.drawRegionAligned(graphics, barImage, 208, 0, 27, 18, Sprite.TRANS_NONE, originX, originY+height);
   		 GameScreen.drawRegionAligned(graphics, barImage, 279, 0, 27, 18, Sprite.TRANS_NONE, GameScreen.screenWidth-27, originY+height);
        }
        // 如果菜单打开了，就绘制菜单
        if( menuOpen){
        	int h=(font.getHeight()+4)*7;
        	int w=(font.charWidth('宽'))*6;
        	graphics.setColor(0);
        	graphics.drawRect(originX+width-w, originY+height-h, w-1, h-1);
        	graphics.drawRect(originX+width-w-1, originY+height-h-1, w+1, h+1);
        	graphics.setColor(0xffffff);
        	graphics.fillRect(originX+width-w+1,originY+height-h+1, w-2, h-2);
        	graphics.setColor(0);
        	for(int k=0;k<7;k++){
        		if( menuIndex==k){
        			graphics.setColor(0xdb353a);
        			graphics.fillRect(originX+width-w+2, originY+height-h+k*(font.getHeight()+4)+1, w-4, font.getHeight()+2);
        		}
        		graphics.setColor(0);
        		graphics.drawString( MENU_LABELS[k], originX+width-w+5, originY+height-h+k*(font.getHeight()+4)+2, 0);
        	}
        }
        // 选择表情
        if(state==5){
        	graphics.setColor(0);
       	    graphics.fillRect(originX, originY+height-80-4-cellHeight-4, width, 44);
       	    graphics.setColor(0xffffff);
       	    graphics.fillRect(originX+2, originY+height-80-2-cellHeight-4, width-4, 44);
       	    graphics.setColor(0);
       	    graphics.drawString("选择表情：", originX+5, originY+height-80-4-cellHeight-2, 0);
        	graphics.setColor(0);
        	graphics.fillRect(originX, originY+height-80-4, width, 84);
        	graphics.setColor(0xffffff);
        	graphics.fillRect(originX+2, originY+height-80-2, width-4, 84);
        	GameScreen.drawRegionAligned(graphics, emoticonImage, 0, 0, 100, 20, Sprite.TRANS_NONE, originX+(width-100)/2, originY+height-80);
        	GameScreen.drawRegionAligned(graphics, emoticonImage, 100, 0, 100, 20, Sprite.TRANS_NONE, originX+(width-100)/2, originY+height-60);
        	GameScreen.drawRegionAligned(graphics, emoticonImage, 200, 0, 100, 20, Sprite.TRANS_NONE, originX+(width-100)/2, originY+height-40);
        	GameScreen.drawRegionAligned(graphics, emoticonImage, 300, 0, 100, 20, Sprite.TRANS_NONE, originX+(width-100)/2, originY+height-20);
    	    graphics.setColor(0);
        	graphics.drawRect(originX+(width-100)/2+emoticonCol*20-1,originY+height-80+emoticonRow*20-1, 20, 20);
        }
   }
    void loadUrl(String link) {
    	if(pak==null) {
    		pak=new ResourcePack("/gnet.pak");
    		barImage=pak.loadImage("/gbar.png");
     		emoticonImage=pak.loadImage("/emo.png");
    	}
    	menuOpen=false;
    	url=baseUrl+encodeUrl(link);
		startLoad();
     }
    private void clearHistory() {
    	for(int i=0;i<10;i++){
    		historyUrls[i]=null;
    		historyContent[i]=null;
    	}
    	historyLast=0;
    	historyCount=0;
    }
   
    //*号键
    private void refresh() {
    	if(historyCount>0){
    		historyCount--;
    		url=historyUrls[historyCount];
    		startLoad();
    	}
    }
    // 0键
   private void goHome(){
    	clearHistory();
    	barImage=null;
    	emoticonImage=null;
    	pak=null;
    	System.gc();
    	state=4; 
    }
   private void startLoad() {
    	state=0;
    	(new Thread(this)).start();
    }
   
	private void resetCursor() {
        selectedLine=0;
        scrollPos=0;
	}
	
	private static String encodeUrl(String urlstring)
    {
        char [] chars = new char[urlstring.length()];
        urlstring.getChars(0, urlstring.length(), chars, 0);
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < chars.length && chars[i]!='\0'; i++)
        {
            if (chars[i] < 0x80)
            {
            	if(chars[i]==' '){
            		result.append("_");
            	}else result.append(chars[i]);
              
            }
            else if (chars[i] < 0x800)
            {
                result.append("%").append(Integer.toHexString(0xc0 | (chars[i] >> 6) & 0x1f));
                result.append("%").append(Integer.toHexString( 0x80 | chars[i] & 0x3f));
            }
            else if (chars[i] < 0x10000)
            {
                result.append("%").append( Integer.toHexString(0xe0 | (chars[i] >> 12) & 0xf));
                result.append("%").append( Integer.toHexString( 0x80 | (chars[i] >> 6) & 0x3f));
                result.append("%").append( Integer.toHexString( 0x80 | chars[i] & 0x3f));
            }
            else if (chars[i] < 0x200000)
            {
                result.append("%").append( Integer.toHexString(0xf8 | (chars[i] >> 18) & 0x7));
                result.append("%").append( Integer.toHexString(0x80 | (chars[i] >> 12) & 0x3f));
                result.append("%").append( Integer.toHexString(0x80 | (chars[i] >> 6) & 0x3f));
                result.append("%").append( Integer.toHexString(0x80 | chars[i] & 0x3f));
            }
        }
        return result.toString();
    }
	public final void run() {
	 	 try {
	   		 System.out.println("URL="+url);
	   	     fetch(url);
	   	   } catch (Exception e) {
	   		 e.printStackTrace();
	   	   }
	}

	// 按键按下
	public final void onKey(int key){
		 if(state==5){
			 if(key==Canvas.KEY_NUM5 ||key==5||key==6){
				 state=4;
				 DeviceInfo.display.setCurrent(box);
				 box.insert(String.valueOf("\u2474\u2475\u2476\u2477\u2478\u2479\u247a\u247b\u247c\u247d\u247e\u247f\u2480\u2481\u2482\u2483\u2484\u2485\u2486\u2487\u3220\u3221\u3222\u3223\u3224".charAt(emoticonRow*5+emoticonCol)), box.getString().length());
				return;
 			 }
			 if(key==2|| key==Canvas.KEY_NUM8){emoticonRow++;}
			 if(key==1|| key==Canvas.KEY_NUM2){emoticonRow--;} 
			 if(key==3|| key==Canvas.KEY_NUM4){emoticonCol--;}
			 if(key==4|| key==Canvas.KEY_NUM6){emoticonCol++;}
			 if(emoticonCol>=5) emoticonCol=0;
			 if(emoticonCol<0) emoticonCol=4;
			 if(emoticonRow>=4) emoticonRow=0;
			 if(emoticonRow<0) emoticonRow=3;
		
			  return;
		 }
		 if(key==7){
			 // 软键7调出菜单
			 if(state==2){
				 // 退出加载过程
				 state=4;
			 }else
			 menuOpen=!menuOpen;
		 }
		 if(! menuOpen){
			 if(key==5||key==Canvas.KEY_NUM5||key==6){ activateLink();}
	 			if(key==2|| key==Canvas.KEY_NUM8){ moveDown();}
	 			if(key==1|| key==Canvas.KEY_NUM2){ moveUp();} 
	 			if(key==3|| key==Canvas.KEY_NUM4){ goBack();}
	 			if(key==4|| key==Canvas.KEY_NUM6){ forward();}
	 			if(key==Canvas.KEY_NUM0){ goHome();}
	 			if(key==Canvas.KEY_STAR){ refresh();}
	 			if(key==Canvas.KEY_POUND){ DeviceInfo.openUrl("http://wap.gamesite.example");return;}
		 }else {
			  if(key==2|| key==Canvas.KEY_NUM8){menuIndex++;}
			  if(key==1|| key==Canvas.KEY_NUM2){menuIndex--;}
			  if(menuIndex<0) menuIndex=6;
			  if(menuIndex>6) menuIndex=0;
			  if(key==5||key==Canvas.KEY_NUM5){ menuOpen=false; switch(menuIndex){
			  case 0: goBack(); break;
			  case 1: forward(); break;
			  case 2: moveUp(); break;
			  case 3: moveDown(); break;
			  case 4: refresh(); break;
			  case 5:  DeviceInfo.openUrl("http://wap.gamesite.example");break;
			  case 6:  goHome(); break;
			  }
			  return;}
		 }
	 }
	// 上一页
	private void back() {
		// 4键
		int i=historyCount-1;
		if(i>0){
			// 能够后退
			i--;
			historyCount--;
			parsePage(historyContent[i]);
			selectedLine=historyLine[i] ;
			scrollPos=historyScroll[i];
		}
	}
 	private void parsePage(String data) {
		int s,c;
		s=0;
		resetCursor();
		cacheable=true;
		c=data.indexOf("#");
		// 行数
		s=Integer.parseInt(data.substring(s,c));
		// 每行至少占用一个分隔符，行数不能超过剩余字符数
		if(s<0 || s>data.length()-c-1){
			throw new IllegalArgumentException("line count");
		}
		pageLines=new String[s][1];
		links=new String[s];
		for(int i=0;i<s;i++){
			data=data.substring(c+1,data.length());
	 
			int pos=data.indexOf("\u0007");
			c=pos;
			String line=data.substring(0,pos);
 			pageLines[i]= GameScreen.wrapText(line,width-20);
 			// 如果页面内容中包含link关键字的内容
 			if( (pos=line.indexOf("<link="))>0){
 				links[i]=line.substring(pos+6,line.length()-1);
   				pageLines[i]= GameScreen.wrapText(line.substring(0,pos),width-15);
                if(links[i].equals("5#")) cacheable=false;
 			}
  		}
 	}
	// 处理内容
	private void onLoadResult(boolean success) {
		 // 加载已被取消（或已返回游戏），丢弃结果
		 if(state==4) return;
		 if(success){
			 // 网络正常加载
			String pageText= ResourcePack.decodeString( responseBytes, 0, responseLength);
			parsePage(pageText);
			// 加载成功，失败次数清零，下次失败仍自动重试一次
			failCount=0;
			if(cacheable){
				// 缓存该内容
				// 最多缓存10个页面
				if(historyCount>9){
					for(int i=0;i<9;i++){
 					historyUrls[i]=historyUrls[i+1];
					historyContent[i]=historyContent[i+1];
					historyLine[i]=historyLine[i+1];
					historyScroll[i]=historyScroll[i+1];
 					}
					historyUrls[historyCount-1]=url;
					historyContent[historyCount-1]=pageText;	
				}else {
						historyUrls[historyCount]=url;
						historyContent[historyCount]=pageText;
						historyCount++;
						historyLast=historyCount-1;
				}
				// 新页面从头显示，不沿用该位置上旧页面的光标
				historyLine[historyCount-1]=0;
				historyScroll[historyCount-1]=0;
			}
		 }else {
 			 failCount++;
			if(failCount==1){
			 	// 网络加载失败，第一次自动尝试连接
			 	pageLines=new String[2][1];
				links=new String[2];
			 	pageLines[0][0]= "正在加载...";
			 	pageLines[1][0]= "[返回游戏]";
			 	links[1]="9#";
			 	selectedLine=0;
			 	scrollPos=0;
			 	startLoad();
			}else {
			 	pageLines=new String[3][1];
				links=new String[3];
			 	pageLines[0][0]= "加载失败！";
			 	pageLines[1][0]= "[重新加载]";
			 	pageLines[2][0]= "[返回游戏]";
			 	links[1]="0#";
			 	links[2]="9#";
			  	selectedLine=1;
		     	scrollPos=0;
			}
		 }
		 state=1;
	}
   
 private void fetch(String pageUrl) throws IOException {	 // 下载页面内容
	 	String fullUrl="";
		if(responseBytes!=null){
		 	backupBytes=new byte[responseBytes.length];
		 	System.arraycopy(responseBytes,0, backupBytes,0,backupBytes.length);	
	 	}
		state=2;
	 	if(pageUrl.indexOf("?")>0) fullUrl=pageUrl+"&fid="+fid+"&spid="+spid+"&uid="+GameScreen.deviceId;
	 	else fullUrl=pageUrl+"?fid="+fid+"&spid="+spid+"&uid="+GameScreen.deviceId;
	 	HttpConnection httpConnection = null;
		InputStream inputstream = null;

		try {
			System.out.println("url================"+fullUrl);
			httpConnection = (HttpConnection) Connector.open(fullUrl, Connector.READ_WRITE);

			httpConnection.setRequestProperty("Connection", "Close");
 			httpConnection.setRequestProperty("X-Online-Host", "wap.gamesite.example:88");
 			
 			inputstream = httpConnection.openInputStream();
			// 内容长度，未知时先按1024分配，读满再加倍
			int length = (int) httpConnection.getLength();
			if(length==-1){
				length=1024;
			}
 			responseBytes=new byte[length];
 			int i=0;
			int r;
			responseLength=0;
			while ((r = inputstream.read()) != -1) {
 				if(httpConnection.getResponseCode()!=HttpConnection.HTTP_OK){
 					// 返回错误
 					inputstream.close();
 					httpConnection.close();
 					responseBytes=null;
					System.gc();
					 
					onLoadResult(false);
					return;
 				}
 				responseLength++;
				responseBytes[i] = (byte) r;
  				i++;
				if(i>=length){
					 if(httpConnection.getLength()!=-1) break;
					 byte[] more=new byte[length*=2];
					 System.arraycopy(responseBytes,0, more,0,i);
					 responseBytes=more;
				}
			}
			// 加载成功
			onLoadResult(true);

		} catch (Exception e) {
			onLoadResult(false);
			e.printStackTrace();
		} finally {
			if (inputstream != null)
				inputstream.close();
			if (httpConnection != null)
				httpConnection.close();
			System.gc();
		}

		 
	}
 }
