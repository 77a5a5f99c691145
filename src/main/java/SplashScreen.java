/*
 * Draws a start-up splash and then hands control back to the owning GameScreen. loadImages must
 * run before paint, since it fills the static title, background and nine logo images. Each paint
 * on a screen at least 176 wide clears to black, may draw the title, and in phase 1 draws the logo
 * animation for the current frame and advances frame. At frame 69 phase becomes 2, and the next
 * paint frees the images and calls owner.setState(1).
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen
{
    public GameScreen owner;
    public static Image background;
    public static Image title;
    /**
     * Nine slots loaded from logo0.png to logo8.png; paint uses slots 0-2 as the starting row, 5-7
     * as a cycling set and 8, 3 and 4 as the final row.
     */
    public static Image[] logos = new Image[ 1 + 8 ];
    public static int frame;
    /**
     * 0 stops after the title, 1 runs the logo animation, 2 ends the splash. It is static, so it
     * persists across instances.
     */
    public static int phase = 1;

    public SplashScreen( GameScreen owner )
    {
        this.owner = owner;
    }

    public static void loadImages()
    {
        try
        {
        	
        	frame = 0;
        	title= Image.createImage( "/240x320.png" );
            logos[ 0 ] = Image.createImage( "/logo0.png" );

            // Narrow screens keep only the title and logos[0], and paint draws nothing for them.
            if ( GameScreen.screenWidth < 176 )
                return;

            background = Image.createImage( "/bg1.png" );
            
            for ( int i = 0; i < logos.length; i++ )
            {
                // Slot 0 is loaded again here. An exception leaves later slots null, and paint
                // checks only slots 0-2.
                logos[ i ] = Image.createImage( "/logo" + i + ".png" );
            }
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
            return;
        }
    }

    private static void releaseImages()
    {
        background = null;
        title=null;
        for ( int i = 0; i < logos.length; i++ )
            logos[ i ] = null;

        // Every image reference is dropped before garbage collection is requested.
        System.gc();
    }

    public final void paint( Graphics g )
    {
        if ( GameScreen.screenWidth < 176 )
            return;
        
        g.setColor( 0 );
        g.fillRect( 0, 0, GameScreen.screenWidth, GameScreen.screenHeight );
      int x = 0, y = 0;
      // The title is centred horizontally and placed a quarter of the spare height down: a 240x320
      // screen with a 200x120 title gives x 20, y 50. logos[0] then goes at fixed y 205.
      if ( GameScreen.screenId==90&& title != null )
      {
          x = ( GameScreen.screenWidth - title.getWidth() ) / 2;
          y = ( GameScreen.screenHeight -title.getHeight()) / 4   ;
          g.drawImage( title, x , y, 0);
          y=205;
          g.drawImage(logos[0], (GameScreen.screenWidth- logos[0].getWidth())/2 , y, 0);
      }
        //bacground////
           if( phase == 0 )
            return;

        if( phase == 1 )
        {
            g.setClip( 0, 0, GameScreen.screenWidth, GameScreen.screenHeight );
  
            // x and y are reused: the logo columns below are offset from the background's x, or
            // from the title's x, or 0, when no background is loaded.
            if ( background != null )
            {
                x = ( GameScreen.screenWidth  - background.getWidth() ) / 2;
                y = ( GameScreen.screenHeight  - background.getHeight() ) / 2;
                g.drawImage( background, x, y, 0 );
            }

            if( logos != null && logos[ 0 ] != null && logos[ 1 ] != null && logos[ 2 ] != null )
            {
                if( frame < 20 )
                {
                    for ( int i = 0; i < 3; i++ )
                    {
                        // Three logos 75 pixels apart at y 140; frame 20 draws them 18 pixels
                        // lower.
                        g.drawImage( logos[ i ], x + 48+ ( i * 75 ), 140, Graphics.VCENTER | Graphics.HCENTER );
                    }
                }
                else if ( frame >= 20 && frame < 21 )
                {
                    for ( int i = 0; i < 3; i++ )
                    {
                        g.drawImage( logos[ i ], x + 48+ ( i * 75 ), 158, Graphics.VCENTER | Graphics.HCENTER );
                    }
                }
                else if ( frame >= 21 && frame < 40 )
                {
                    // Each slot picks from logos 5-7 with a different phase, so the three always
                    // differ: frame 21 gives 5, 6, 7 and frame 22 gives 6, 7, 5.
                    g.drawImage( logos[ ( 5 + ( frame % 3 ) ) ], 45, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ ( 5 + ( ( frame + 1 ) % 3 ) ) ], 120, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ ( 5 + ( ( frame + 2 ) % 3 ) ) ], 195, 140, Graphics.VCENTER | Graphics.HCENTER );
                }
                else if ( frame >= 40 && frame < 41 )
                {
                    // From frame 40 the slots settle left to right at absolute x positions, each
                    // dipping to y 158 for one frame, until frame 42 shows logos 8, 3 and 4.
                    g.drawImage( logos[ 0 ], 43, 158, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ ( 5 + ( ( frame + 1 ) % 3 ) ) ], 120, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ ( 5 + ( ( frame + 2 ) % 3 ) ) ], 195, 140, Graphics.VCENTER | Graphics.HCENTER );
                }
                else if ( frame >= 41 && frame < 42 )
                {
                    g.drawImage( logos[ 0 ], 43, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ 3 ], 118, 158, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ ( 5 + ( ( frame + 2 ) % 3 ) ) ], 180, 140, Graphics.VCENTER | Graphics.HCENTER );
                }
                else if ( frame >= 42 && frame < 43 )
                {
                    g.drawImage( logos[ 8 ], 43, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ 3 ], 118, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ 4 ], 193, 158, Graphics.VCENTER | Graphics.HCENTER );
                }
                else if ( frame >= 43 && frame < 70 )
                {
                    g.drawImage( logos[ 8 ], 43, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ 3 ], 118, 140, Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( logos[ 4 ], 193, 140, Graphics.VCENTER | Graphics.HCENTER );
                }
            }

            frame++;

            // The animation ends here, so the last branch above draws only frames 43 to 68.
            if ( frame == 69)
            {
                phase = 2;
                frame = 0;
            }
        }
        else
        if ( phase == 2 )
        {
            // phase stays at 2, so every later paint repeats the release and the call to
            // owner.setState(1).
            frame++;
            releaseImages();
            owner.setState( 1 );
        }
    }
}
