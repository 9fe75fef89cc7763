/*
 * Runs a peg-solitaire game on a cross-shaped 9x9 board, where a stone jumps over an orthogonal
 * neighbour into a hole and removes it, until no jump remains. keyPressed turns a key into an
 * offset from the selected cell, either a slide to the nearest stone or a two-cell jump, and hands
 * it to moveCursor, which either moves the cursor or calls jump. jump updates the board, the move
 * count and one step of undo data, then checks noMovesLeft and calls finishGame. A repaint thread
 * started in showNotify draws the board on each pass from these same fields. The best result
 * (fewest stones left) is kept in a record file, and three slots save and restore the whole state;
 * loadRecords must run before reset, saveSlot or loadSlot, because they use the files it opens.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class BoardCanvas extends BaseScreen implements Runnable
{
	Font smallFont;
	Font hudFont;

	//Main game variables
	private static final int GRID_MAX =  9;
	/**
	 * Arrays are GRID_EDGE+2 wide, so index 0 and GRID_EDGE+1 form a border ring around playable
	 * cells 1..9, which lets checks two cells out stay in bounds.
	 */
	private static final int GRID_EDGE = GRID_MAX;                //size of the map, for the cycles
	/**
	 * Cell values: -1 is off the board or the border, EMPTY_CELL is a hole, STONE is a stone.
	 */
	private static final int EMPTY_CELL =  1;
	private static final int STONE =  3;
	private static final int BOARD_ZERO =  0;
	private Display display;
	private Font textFont;
	private Calendar calendar;
	/**
	 * Indexed as board[x][y], 11 by 11; it is static, so every instance shares one board.
	 */
	private static int board[][]; //the border cells are restrictions for geometry functions

	public boolean jumpMode = false;
	public boolean jumpRequested = false;
	private boolean ignoreKey = false;
	private boolean canUndo = false;

	/**
	 * Undo data from the last jump: lastDx/lastDy is the unit step toward the jumped stone, and
	 * prevX/prevY is the cell the moving stone left.
	 */
	private int lastDx, lastDy, prevX, prevY;
	private int cursorX;
	private int cursorY;
	private int fromX;
	private int fromY;
	private int spare;
	private int pendingKey;
	private int moveCount;                 //number of moves performed in the current session
	/**
	 * Fewest stones left so far; it starts at 44, the full starting count, and is lowered when a
	 * better result appears.
	 */
	private int bestMoves;
	private int lastMoveCount;
	private RecordFile bestStore;
	private RecordFile[] saveSlots;
	public String[] saveNames;              //array with names of quick-, save and loadslots
	public String recordName;
	public boolean running = false;
	int cellSize;
	int cellDrawSize;
	int cellWidth;
	int cellHeight;
	int fontHeight;
	int spareOffset;
	/**
	 * The cell the last key aimed at; paint skips the stone there, so the wobbling stone that
	 * drawBoard draws at the cursor replaces it.
	 */
	int selectedX = 5;
	int selectedY = 7;
	/**
	 * Output of findNextStone, read by keyPressed right after the call.
	 */
	int targetX;
	int targetY;
	private int boardOffsetX;
	private int boardOffsetY;
	private int reserved;

	/**
	 * Progress through the key sequence star, 5, 9, 1, pound; at step 5, another star ends the
	 * game through finishGame.
	 */
	private int cheatStep = 0;
	private int[] bestMovesBuf;

	/**
	 * Per-frame wobble offsets for the cursor stone, indexed by animFrame 0..7; frame 0 shifts it
	 * by (-1,1) and frame 2 by (-1,-1), so the frames trace a ring of eight points.
	 */
	private int[] DX = new int[]{-1, -1, -1, 0, 1, 1, 1, 0};
	private int[] DY = new int[]{1, 0, -1, -1, -1, 0, 1, 1};

	private boolean ready = false;
	public boolean finished = false;

	protected boolean gameOver;
	
	int animFrame;
	int animTick;
	int spareCount;
	
	private int countdown;
	private boolean countdownStarted;
	private boolean countdownRunning;
	
	int frameCount;
	
	public RecordFile store;
	public RecordFile spareStore;

	protected void loadRecords()
	{
		String keyData = "asdfsafweroituerot,mnkjcxhvzihuirnfglakjbv";
		//Open the save slots and the record store
		saveSlots = new RecordFile[4];
		saveNames = new String[4];
		saveNames[0] = "quicksave";
		saveNames[1] = "save1";
		saveNames[2] = "save2";

		recordName = "record";

		bestStore = new RecordFile(recordName, 1);
		saveSlots[0] = new RecordFile(saveNames[0], 150);
		saveSlots[1] = new RecordFile(saveNames[1], 150);
		saveSlots[2] = new RecordFile(saveNames[2], 150);
		
		//read record table
		store = new RecordFile("names",15);
		
		// The names table is read as one string and split on '#'; a leading '?' means there is
		// nothing to apply.
		String recordTable= store.readString(keyData);
		
		if (recordTable.charAt(0) == '?')
			return;

		//userId
		if (recordTable.charAt(0) != 'n')
			GameMain.userId=Resources.quickSaveTitle;
		
		// Fields are separated by '#', and a field starting with 'n' is left unset; for
		// "y#abc#def#" the first scan stops at index 1, the name is substring(2,5) "abc", and the
		// tag is substring(6,9) "def". Each scan needs a closing '#', or charAt throws
		// StringIndexOutOfBoundsException.
		int loc=0;
		int oldloc=0;
		while(recordTable.charAt(loc)!='#')
				loc++;	
		loc++;
		oldloc=loc;
		
		while(recordTable.charAt(loc)!='#')
			loc++;
		
		if (recordTable.charAt(oldloc) == 'n')
		{}
		else
			GameMain.selectedName=recordTable.substring(oldloc,loc);
		
		oldloc=loc;
		loc++; // move up from '#' to next symbol
			
		while(recordTable.charAt(loc)!='#')
				loc++;
		if (recordTable.charAt(oldloc+1) == 'n')
		;
		else
			GameMain.selectedTag=recordTable.substring(oldloc+1,loc);
	}

	public BoardCanvas()
	{
		frameCount = 0;
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);	
		hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);	
		this.boardOffsetX = 10;
		this.boardOffsetY = 10;
		// For a 128 px wide screen this gives 128-8=120, and cellWidth below becomes 120>>3=15;
		// paint and drawBoard later set both cell sizes to 6.
		cellSize = screenWidth - (screenWidth >> 4); 
		cellDrawSize = cellSize;
		
		cellWidth = cellSize >> 3; 
		cellHeight = cellDrawSize >> 3; 
		
		animFrame = 0;
		animTick = 0;
		ready = false;
		// Two extra rows and columns hold the border ring.
		board = new int[GRID_EDGE+2][GRID_EDGE+2];
		textFont = Font.getDefaultFont();
		fontHeight = textFont.getHeight();
		
		countdownStarted = false;
		countdownRunning = false;
		bestMovesBuf = new int[1];
		// 44 is the starting stone count and the worst possible result, so any finished game ties
		// or beats it.
		bestMovesBuf[0] = 44;
		bestMoves = 44;
		
		
				GameMain.openStore();
				GameMain.closeStore();
				
				GameMain.openStore();
				int tst = GameMain.readRecord(0);
				GameMain.closeStore();
			
				System.out.println(tst+"!!!");

	}

	public void reset()
	{
		// Starts on (5,7), the stone two below the empty centre, which can jump straight up.
		cursorX = 5;
		cursorY = 7;
		selectedX = 5;
		selectedY = 7;
		
		moveCount = 0;

		// -1 marks a countdown that has not started; updateBest sets it to 5.
		countdown = -1;
		
		gameOver = false;
		countdownStarted = false;
		countdownRunning = false;
		
		lastDx = 0; lastDy = 0;
		prevX = cursorX;
		prevY = cursorY;
		
		for(int i = 0;i<GRID_EDGE+2;i++)
		{
			for(int j = 0;j<GRID_EDGE+2;j++)
			{
				// Cells in the four 3x3 corners and on the border ring become -1; the rest form a
				// cross of 45 cells (27 in columns 4..6 plus 18 in the side arms), all filled with
				// stones.
				board[i][j] = (((i<4)
						&&(j<4)) ||
						((i>6)&&(j<4)) ||
						((i>6)&&(j>6)) ||
						((i<4)&&(j>6)) ||
	   		 			(i==0) || (j==0) || (i==GRID_EDGE+1) || (j==GRID_EDGE+1)
	            )
	   		 				? -1 : STONE;}
		}
		// Emptying the centre leaves 44 stones, the number that 44-moveCount is measured against.
		board[5][5] = EMPTY_CELL;                                    //empty center at start
		
		// A read result is used only when positive, and the stored best replaces the current one
		// only when it is lower.
		if (bestStore.read(bestMovesBuf)>0)
			if (bestMoves > bestMovesBuf[0])
				bestMoves = bestMovesBuf[0];
		
		gameOver = false;
	}

	/**
	 * Writes the game into the slot and returns the save time as text, or null for slot 3.
	 */
	public String saveSlot(int slotNumber)
	{
		// Only slots 0..2 exist as save slots, so slot 3 writes nothing.
		if (slotNumber == 3)
			return null;

		// Layout: 0..4 hold the wall-clock time and date; 5..12 hold cursor, selection, move
		// count, countdown and undo origin; 13 is not written; the board starts at 14 in rows of
		// 11 by y, so board[x][y] sits at 14+y*11+x. The last cell, (10,10), lands at 134, inside
		// 150.
		int[] buf = new int[150];             //array to serialize all game parameters into

		calendar = Calendar.getInstance();
		buf[0] = calendar.get(Calendar.HOUR_OF_DAY);
		buf[1] = calendar.get(Calendar.MINUTE);
		buf[2] = calendar.get(Calendar.SECOND);
		buf[3] = calendar.get(Calendar.DATE);          //date
		buf[4] = calendar.get(Calendar.MONTH)+1;           //month

		buf[5] = cursorX;
		buf[6] = cursorY;
		buf[7] = selectedX;
		buf[8] = selectedY;
		buf[9] = moveCount;
		
		buf[10] = countdown;
		buf[11] = prevX;
		buf[12] = prevY;

		int p = 0;
		int l = 14;//here the board data starts
		for(p = 0;p<GRID_EDGE+2;p++)
		{
			for(int m = 0;m<GRID_EDGE+2;m++)
			{
				buf[l+p*(GRID_EDGE+2)+m] = board[m][p];
			}
		}

		saveSlots[slotNumber].write(buf);

		String timeStr = "";
		
		// Each field is zero-padded to two digits to build "HH:MM:SS-DD.MM"; a time of 9:05:03
		// starts the text as "09:05:03-".
		timeStr = (buf[0]<10) ? (timeStr + "0" + buf[0]+":") : (timeStr + buf[0]+":");
		timeStr = (buf[1]<10) ? (timeStr + "0" + buf[1]+":") : (timeStr + buf[1]+":");
		timeStr = (buf[2]<10) ? (timeStr + "0" + buf[2]+"-") : (timeStr + buf[2]+"-");
		timeStr = (buf[3]<10) ? (timeStr + "0" + buf[3]+".") : (timeStr + buf[3]+".");
		timeStr = (buf[4]<10) ? (timeStr + "0" + buf[4]) : (timeStr + buf[4]);

		System.out.println(timeStr);
		
		return timeStr;
	}

	public void loadSlot(int slotNumber)
	{
		if (slotNumber >= 3)
			return;

		int[] buf = new int[150];

		// Fields 0..4 hold the save time and are not restored; the layout must match saveSlot's.
		saveSlots[slotNumber].read(buf);                             //read from a record into a buffer
		
		cursorX = buf[5]; cursorY = buf[6];
		selectedX =buf[7]; selectedY =buf[8];
		moveCount = buf[9];
		
		countdown = buf[10];
		prevX = buf[11]; prevY = buf[12];

		int p = 0;
		int l = 14;
		for(p = 0;p<GRID_EDGE+2;p++)
		{
			for(int m = 0;m<GRID_EDGE+2;m++)
			{
				board[m][p] = buf[l+p*(GRID_EDGE+2)+m];
			}
		}

		if (bestStore.read(bestMovesBuf)>0)
			if (bestMoves > bestMovesBuf[0])
				bestMoves = bestMovesBuf[0];
		
		gameOver = false;
		
		// A loaded position with no jump left ends at once, and undo is cleared either way,
		// because lastDx/lastDy are not part of the saved data.
		if (noMovesLeft())
		{
			finishGame();
			canUndo = false;	
		}
		
		canUndo = false;	
	}

	public void run()
	{
		while (running)
		{
			// Repaints as fast as the loop runs; serviceRepaints blocks until the pending paint is
			// done, but only while this canvas is the current screen.
			repaint();
			if (Display.getDisplay(SkipStonesMIDlet.instance).getCurrent()==this)
				serviceRepaints();
		}
	}	

	private void updateBest()
	{
		// bestMoves counts stones left, so 40 moves give 4.
		bestMoves = 44-moveCount;

		if(!countdownStarted)
		{
			// The countdown is set to 5 only on the first record in a game; reset clears
			// countdownStarted.
			countdown = 5;
		}
		countdownStarted = true;
		countdownRunning = true;
	}
	
	protected boolean noMovesLeft()
	{
		int ii, jj;
		
		for(ii = 1;ii<GRID_MAX+1;ii++)
		{
			for(jj = 1;jj<GRID_MAX+1;jj++)
			{
				// 43 moves leave one stone, which ends the game without a scan; the check sits
				// inside the loop, so it runs on the first cell.
				if (moveCount==43)
					return true;
				if (
					board[ii][jj]==STONE
					&&(canJumpFrom(ii, jj)) 
					)
				{
					return false;
				}
				
			}
		}
		return true;
	}

	/**
	 * True if the stone at (x,y) has a stone beside it with a hole beyond, in any of the four
	 * directions. The guards keep x+2, x-2, y+2 and y-2 inside 0..10, and border and corner cells
	 * hold -1, so they never match STONE or EMPTY_CELL.
	 */
	protected boolean canJumpFrom(int x, int y)
	{
		if (x<GRID_MAX)
		{
			if 	(
					(board[x+1][y]==STONE)
					&&(board[x+2][y]==EMPTY_CELL)
				)
			{
				//to right
				return true;
			}				
		}
		if (x>1)
		{
			if 	(
					(board[x-1][y]==STONE)
					&&(board[x-2][y]==EMPTY_CELL)
				)
			{
				//to left
				return true;
			}				
		}
		if (y<GRID_MAX)
		{
			if 	(
					(board[x][y+1]==STONE)
					&&(board[x][y+2]==EMPTY_CELL)
				)
			{
				//down
				return true;
			}				
		}
		if (y>1)
		{
			if 	(
					(board[x][y-1]==STONE)
					&&(board[x][y-2]==EMPTY_CELL)
				)
			{
				//up
				return true;
			}				
		}
		return false;
	}

	/**
	 * Marks the game over; a result below bestMoves becomes the new best and is written to the
	 * record file.
	 */
	protected void finishGame()
	{
		// game over: show real score
		gameOver = true;
		if (bestMoves>44-moveCount)
		{
			updateBest();
			bestMovesBuf[0] = bestMoves;
			bestStore.write(bestMovesBuf);
		}
	}

	protected void showNotify()
	{
		// The thread's loop ends at its next check of running after hideNotify clears it.
		running = true;
		new Thread(this).start();
	}
	
	protected void hideNotify()
	{
		running = false;
	}
	
	public void paint(Graphics g)
	{
		super.paint(g);
		g.setFont(hudFont);
		int x = 21;
		int y = 4;
		int i,j;
		// Fixed 6 px pitch: board cell (i+1,j+1) is drawn at (21+6i, 4+6j), so cell (5,5) lands at
		// (45,28).
		cellWidth = 6;
		cellHeight = 6;
		
		// Stones sit on a 6 px pitch from (21,4).
		g.drawImage(Resources.boardImage, 19, 2, Graphics.TOP|Graphics.LEFT);

		for (i = 0;i<GRID_MAX;i++)
		{
			for (j = 0;j<GRID_MAX;j++)
			{
				// Loop indices are shifted by one to skip the border ring.
				if (board[i+1][j+1]==STONE)
					if ((selectedX-1 != i) || (selectedY-1 != j) )
					{	
						g.drawImage(Resources.stoneImage, x+i*cellWidth, y+j*cellHeight, Graphics.TOP|Graphics.LEFT);
					}
			}
		}
		drawBoard(g);
						    	
		// animFrame cycles 0..7 for the wobble; animTick cycles 0..15, and animTick>>2 picks one
		// of four icon frames, each shown for four paints; frameCount counts full 16-tick cycles.
		animFrame++;
		animTick++;
		if (animFrame>7)
			animFrame = 0;
		
		if (animTick>15)
		{
			animTick = 0;
			frameCount++;
		}
	}
	
	private void drawResult(Graphics g)
	{
		super.paint(g);
		
		// Clears the right soft-key caption on the result screen.
		rightCaption = null;
		
		//and display "game over" message
		g.drawString(Resources.gameOverText,(screenWidth>>1) - 2, (screenHeight>>1) - (fontHeight<<1),Graphics.TOP|Graphics.HCENTER);
		
		
		//finally draw result depending on the record the player has
		//if the record was not beaten
		if ((44-moveCount)>bestMoves)
		{
			// This branch handles a result worse than the best (more stones left than bestMoves).
			// Resource texts carry a placeholder from '<' to '>', so only the text before '<' is
			// drawn, followed by the number.
			g.drawString(Resources.yourScoreText.substring(0,Resources.yourScoreText.indexOf("<"))+Integer.toString(44-moveCount),(screenWidth>>1) - 2, (screenHeight>>1) - (fontHeight),Graphics.TOP|Graphics.HCENTER);
			
			//draw the record caption
			g.drawString(Resources.bestScoreText.substring(0,Resources.bestScoreText.indexOf("<")),48, (screenHeight>>1),Graphics.TOP|Graphics.HCENTER);
			
			//finally draw the record itself below this caption
			g.drawString(Integer.toString(bestMoves),72, (screenHeight>>1)+(fontHeight),Graphics.TOP|Graphics.HCENTER);
			
		}
		else //draw the new record and store it
			{
				// An equal or better result lands here; the text before '<' is drawn, then the
				// score with the text after '>'.
				g.drawString(Resources.yourScoreBestText.substring(0,Resources.yourScoreBestText.indexOf("<")),(screenWidth>>1) - 2, (screenHeight>>1) - (fontHeight),Graphics.TOP|Graphics.HCENTER);	
				
				g.drawString(Integer.toString(44-moveCount)+" "+Resources.yourScoreBestText.substring(Resources.yourScoreBestText.indexOf(">")+1,Resources.yourScoreBestText.length()),(screenWidth>>1) - 2, (screenHeight>>1),Graphics.TOP|Graphics.HCENTER);	
				// The score is written to the record file on every paint that reaches this branch.
				bestMovesBuf[0] = 44-moveCount;
				bestStore.write(bestMovesBuf);
			}
	}

	private void drawBoard(Graphics g)
	{
		int x = 21;
		int y = 4;
		cellWidth = 6;
		cellHeight = 6;
		
		if (!gameOver)
		{
			//draw the selected stone with the wobble offset
			
			g.setClip(x+(cursorX-1)*cellWidth + DX[animFrame], y+(cursorY-1)*cellHeight + DY[animFrame], 5, 5);
    	
			g.drawImage(Resources.boardImage, 19, 2, Graphics.TOP|Graphics.LEFT);
		
			g.drawImage(Resources.stoneImage, x+(cursorX-1)*cellWidth + DX[animFrame], y+(cursorY-1)*cellHeight + DY[animFrame], Graphics.TOP|Graphics.LEFT);
			
			if (!jumpMode)//draw the normal mode icon
    		{
				g.setClip(4, 38, 16, 16);
				// The icon image is a vertical strip of 16 px frames; animTick>>2 picks one by
				// shifting the image up 16 px per step inside the 16x16 clip.
				g.drawImage(Resources.modeIconImage, 4, 38-((animTick>>2)*16), Graphics.TOP|Graphics.LEFT);
	    			
    			
    		}else//draw the jump mode icon
    		{
	    			g.setClip(77, 39, 16, 16);
					// Clip top 39 minus image top -25 is 64, so jump-mode frames start 64 px, or
					// four frames, lower in the strip than the normal ones.
					g.drawImage(Resources.modeIconImage, 77, -25-((animTick>>2)*16), Graphics.TOP|Graphics.LEFT);
	    			
    		}
			
			//set clip as before			
			g.setClip(0, 0, screenWidth, screenHeight);
			
			drawHud(g);
		}else{
			drawResult(g);
		}
	}
	
	private void drawHud(Graphics g)
	{
    	g.setColor(0);
    	//draw the stones left
		g.drawString(Resources.stonesLabel,2,3,Graphics.TOP|Graphics.LEFT);
		// Stones left, which is 44 minus the moves made.
		g.drawString(Integer.toString(44-moveCount),2,15,Graphics.TOP|Graphics.LEFT);
		//draw the record
		g.drawString(Resources.bestLabel,screenWidth-2,3,Graphics.TOP|Graphics.RIGHT);
		g.drawString(Integer.toString(bestMoves),screenWidth-2,15,Graphics.TOP|Graphics.RIGHT);
	}

	/**
	 * A stone at (x,y) just moves the cursor there; otherwise the cursor stone jumps only if the
	 * offset is exactly two cells along one axis, and jump checks the hole and middle stone again.
	 * Afterwards a pending FIRE toggles jumpMode and any other key clears it, so jump mode lasts
	 * for one key.
	 */
	public void moveCursor(int x, int y)
	{
		if (board[x ][y] == STONE)
		{
			cursorX = x; cursorY = y;
		} else
		{	
			if (canJumpFrom(cursorX, cursorY))
			{
  				//jump:
  				jumpMode = false;
				if (y - cursorY==0)
				{
					if (x - cursorX == 2)
					{
						jump(x - cursorX, 0);
					}
					if (x - cursorX == -2)
					{	
						jump(x - cursorX, 0);
					}
	
				}
				if (x - cursorX==0)
				{
					if (y - cursorY == 2)
					{
						jump(0, y - cursorY);
					}
					if (y - cursorY == -2)
					{
						jump(0, y - cursorY);
					}
				}
			}
		}
		// FIRE leaves the offset at zero, so the cursor stays on its stone and only the mode
		// toggles here.
		if (jumpRequested)//this is the transfer of real triggered flag to the one used in game to process stone move
		{
			jumpMode = !jumpMode;	
		} else
		{
			jumpMode = false;
		}
		jumpRequested = false;
	}

	//direction: 0 - up, 1 - down, 2 - left, 3 - right
	protected int slideDistance(int x, int y, int direction)
	{
		// Walks from (x,y) in the given direction and returns the distance to the first stone, or
		// 0 when the walk reaches the border ring first; holes and -1 corner cells on the way are
		// passed over. From (5,7) upward, with (5,6) empty and (5,5) a stone, the result is 2.
		int xi = x;
		int yi = y;
		switch (direction)
		{
			case 0:
			yi--;
			while((board[xi][yi]==EMPTY_CELL)||(yi!=0))
			{
 				if (board[xi][yi]==STONE)
				{
					return y-yi ;
				} else
				{
					yi--;
				}
			}
			return 0;
			case 1:
			yi = yi+1;
			while((board[xi][yi]==EMPTY_CELL)||(yi!=GRID_EDGE+1))
			{
 				if (board[xi][yi]==STONE)
				{
					return yi-y ;
				} else
				{
					yi++;
				}
			}
			return 0;
			case 2:
			xi--;
			while((board[xi][yi]==EMPTY_CELL)||(xi!=0))
			{
 				if (board[xi][yi]==STONE)
				{
					return x-xi ;
				} else
				{
					xi--;
				}
			}
			return 0;
			case 3:
			xi = xi+1;
			while((board[xi][yi]==EMPTY_CELL)||(xi!=GRID_EDGE+1))
			{
 				if (board[xi][yi]==STONE)
				{
					return xi-x ;
				} else
				{
					xi++;
				}
			}
			return 0;
		}
		return 0;
	}

	protected void findNextStone(int x, int y, int direction)                   //find the nearest stone in the rows or columns beyond
	                                                                               //the given position in the direction of search
	{
	// Used when the straight line holds no stone: it scans the next rows (up/down) or columns
	// (left/right) outward from the start and takes the first stone found. Up scans each row left
	// to right, down right to left, left each column bottom to top, and right top to bottom. If no
	// stone is found, the target stays on the selected cell, which gives keyPressed a zero offset.
	int i = 0;
	int j = 0;
		//by default stay on the selected cell
		targetX = selectedX;
		targetY = selectedY;
		switch (direction)
		{
			case 0:
			for(i = y-1;i>0;i--)
			{
				j=0;
				while (j<=GRID_MAX)
				{
					if (board[j][i]==STONE)
					{	
						targetX = j;
						targetY = i;
						return ;
					}
					j++;
				}
			}
			break;
			case 1:
			for(i = y+1;i<GRID_EDGE+1;i++)
			{
				j=GRID_MAX;
				while (j>0)
				{
					if (board[j][i]==STONE)
					{	
						targetX = j;
						targetY = i;
						return ;
					}
					j--;
				}
			}
			break;
			case 2:
			for(i = x-1;i>0;i--)
			{
				j=GRID_MAX;
				while (j>0)
				{
					if (board[i][j]==STONE)
					{	
						targetX = i;
						targetY = j;
						return ;
					}
					j--;
				}
			}
			break;
			case 3:
			for(i = x+1;i<GRID_EDGE+1;i++)
			{
				j=0;
				while (j<=GRID_MAX)
				{
					if (board[i][j]==STONE)
					{	
						targetX = i;
						targetY = j;
						return ;
					}
					j++;
				}
			}
			break;
		}
	}

	public void keyPressed(int keyCode)
	{
		super.keyPressed(keyCode);
		// oldX/oldY start from the last selected cell, and x/y collect the offset applied to it.
		int x = 0,y = 0,oldX = selectedX,oldY = selectedY, action = 0;

		// ignoreKey swallows exactly one key and is then cleared.
		if (!ignoreKey)
		{
			x = 0;
			y = 0;
			action = getGameAction(keyCode);

			// cheats begin
			if (keyCode == Canvas.KEY_STAR)
			{
 				// Each step of the sequence returns early and consumes the key; a key that breaks
 				// the sequence falls through to normal handling, which resets cheatStep to 0 at
 				// the end.
 				if (cheatStep == 0)
				{
					cheatStep = 1;
					return ;
				} else if (cheatStep == 5)
				{
					finishGame();
					System.out.println("gmOver in kode="+gameOver);
				}
			}
			if (keyCode == Canvas.KEY_NUM5)
			{
 				if (cheatStep == 1)
				{
					cheatStep = 2;
					return ;
				}
			}
			if (keyCode == Canvas.KEY_NUM9)
			{
 				if (cheatStep == 2)
				{
					cheatStep = 3;
					return ;
				}
			}
			if (keyCode == Canvas.KEY_NUM1)
			{
 				if (cheatStep == 3)
				{
					cheatStep = 4;
					return ;
				}
			}
			if (keyCode == Canvas.KEY_POUND)
			{
 				if (cheatStep == 4)
				{
					cheatStep = 5;
					return ;
				}
			}
			//cheats end
				
			if (keyCode == Canvas.KEY_NUM2)
				action = Canvas.UP;
			if (keyCode == Canvas.KEY_NUM8)
				action = Canvas.DOWN;
			if (keyCode == Canvas.KEY_NUM4)
				action = Canvas.LEFT;
			if (keyCode == Canvas.KEY_NUM6)
				action = Canvas.RIGHT;
			
			// Key 5 undoes the last jump: after a jump from (5,7) up to (5,5), lastDy is -1, so
			// (5,6) gets its stone back, (5,5) becomes a hole and (5,7) holds a stone again. Only
			// one step is kept, because lastDx/lastDy and canUndo are cleared.
			if (keyCode == Canvas.KEY_NUM5)
			{
				if (!canUndo)
					return;
				if (moveCount==0)
					return;
				moveCount--;
				cursorX = prevX;
				cursorY = prevY;
				selectedX = cursorX;
				selectedY = cursorY;
				board[cursorX+lastDx][cursorY+lastDy] = STONE;
				board[cursorX+2*lastDx][cursorY+2*lastDy] = EMPTY_CELL;
				board[cursorX][cursorY] = STONE;
				lastDy = 0;
				lastDx = 0;
				canUndo = false;
				return;
			}

		   	switch (action)
			{
				case Canvas.UP:
				{
					// oldY>1 keeps oldY-2 at 0 or above; in jump mode the offset is -2 only for a
					// legal jump and 0 otherwise, and outside it the slide goes to the nearest
					// stone above.
					if (oldY>1)
					{
						if (jumpMode)
						{//jump
							if (board[oldX][oldY-2]==EMPTY_CELL)
							{
								if (board[oldX][oldY-1]==STONE)
								{
									y-=2;
								}
							}
						}else
						{//slide
							y-=slideDistance(oldX,oldY,0);
						}
					}
 					// With no offset outside jump mode, findNextStone searches the rows above, and
 					// its target becomes the offset.
 					if ((y==0)&&(!jumpMode))                           //not moved, find new stone position
					{

						findNextStone(oldX,oldY,0);
						x = targetX-oldX;
						y = targetY-oldY;
					}
		
				}break;
				case Canvas.DOWN:
				{
					// Same pattern downward, where oldY<GRID_MAX keeps oldY+2 within 10.
					if (oldY<GRID_MAX)
					{
						//implement slipping
						if (jumpMode)
						{//jump
							if (board[oldX][oldY+2]==EMPTY_CELL)
							{
								if (board[oldX][oldY+1]==STONE)
								{
									y+=2;
								}
							}
						} else
						{//slide
							y+=slideDistance(oldX,oldY,1);
						}
					}
					if ((y==0)&&(!jumpMode))                           //not moved, find new stone position
					{
						findNextStone(oldX,oldY,1);
						x = targetX-oldX;
						y = targetY-oldY;
					}
				}break;
				case Canvas.LEFT:
				{
					if (oldX>1)
					{
						//implement slipping
						if (jumpMode)
						{//jump
							if (board[oldX-2][oldY]==EMPTY_CELL)
							{
								if (board[oldX-1][oldY]==STONE)
								{
									x-=2;
								}
							}
						}else
						{//slide
							x-=slideDistance(oldX,oldY,2);
						}
					}
					if ((x==0)&&(!jumpMode))                           //not moved, find new stone position
					{
						findNextStone(oldX,oldY,2);
						x = targetX-oldX;
						y = targetY-oldY;
					}
				}break;
				case Canvas.RIGHT:
				{
					if (oldX<GRID_MAX)
					{
						//implement slipping
						if (jumpMode)
						{//jump
							if (board[oldX+2][oldY]==EMPTY_CELL)
							{
								if (board[oldX+1][oldY]==STONE)
								{
									x+=2;
								}
							}
						} else
						{//slide
							x+=slideDistance(oldX,oldY,3);
						}
					}
					if ((x==0)&&(!jumpMode))                           //not moved, find new stone position
					{
						findNextStone(oldX,oldY,3);
						x = targetX-oldX;
						y = targetY-oldY;
					}
				}break;
				// FIRE only requests the mode toggle; moveCursor applies it with a zero offset.
				case Canvas.FIRE:
				{
					//jump
					jumpRequested = true;
				}break;
				
				default:{}
			}

		//now check in the place we went to
			selectedX = oldX + x;
			selectedY = oldY + y;
			
			moveCursor(selectedX, selectedY);
			// Any handled key that is not a sequence step restarts the key sequence.
			cheatStep = 0;
		} else
		{
			ignoreKey = false;
		}
	}

	/**
	 * Expects dx,dy to be ±2 along one axis and 0 on the other; dx>>1 gives the middle cell, since
	 * -2>>1 is -1. Nothing changes unless the landing cell is a hole and the middle cell holds a
	 * stone.
	 */
	public void jump(int dx, int dy)
	{
		if (board[cursorX+dx][cursorY+dy]==EMPTY_CELL)
		{
			if (board[cursorX+(dx>>1)][cursorY+(dy>>1)]==STONE)
			{
				board[cursorX+dx][cursorY+dy] = STONE;
				//remove a stone from board
				board[cursorX+(dx>>1)][cursorY+(dy>>1)] = EMPTY_CELL;
				board[cursorX][cursorY] = EMPTY_CELL;
				//make a jump

				fromX = cursorX;
				fromY = cursorY;
				prevY = cursorY;//previous cursor position
			 	prevX = cursorX;
			 	lastDy = (dy>>1);
			 	lastDx = (dx>>1);
				if (dx==0)
				{
					cursorY += dy;
				}else
				{
					cursorX += dx;
				}
				moveCount++; //one more stone removed

				canUndo = true;
				
				// A jump that leaves no further jump ends the game and disables undo of that last
				// move.
				if (noMovesLeft())
				{
					finishGame();

					canUndo = false;
				}
			}
		}
	}
}
