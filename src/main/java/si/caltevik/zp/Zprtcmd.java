/*
 * Base class of the recorded print commands. Each command carries an id that zwrite emits before
 * its arguments, and zreadpage turns a byte stream back into a list of command objects. For each
 * id byte, zreadpage builds the matching subclass with its no-argument constructor and calls its
 * zread to consume the arguments. Every subclass must therefore read exactly the fields, in the
 * same order and sizes, that its zwrite writes after super.zwrite. zreplay is the hook that
 * applies a command to a Graphics2D; the base version draws nothing.
 */
package si.caltevik.zp;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.NotSerializableException;
import java.util.ArrayList;

import si.caltevik.zj.Zmsg;

public class Zprtcmd
{
	/**
	 * Largest id that zwrite sends as one byte; every id defined below is under it, so all of them
	 * take the one-byte form.
	 */
	static final int MAX_SB_CMDID=								200;
	
	/**
	 * Ids are not contiguous: 11 to 19 and 49 have no constant and no case in zreadpage, so a byte
	 * for one of them makes zreadpage throw.
	 */
	static final int CMI_DRAWLINE=								1;
	static final int CMI_DRAWSTRING=							2;
	static final int CMI_zfontboldset=							3;
	static final int CMI_SETPAINT=								4;
	static final int CMI_TRANSLATE_RELATIVE=			5;
	static final int CMI_ZFONTNAMESET=							6;
  static final int CMI_ZFONTSET=										7;
  static final int CMI_ZFONTSETFONT=								8;
  static final int CMI_ZFONTSIZESET=								9;
	static final int CMI_DRAWROUNDRECT=								10;
	
	static final int CMI_rotate=											20;
	static final int CMI_scale=												21;
	static final int CMI_shear=												22;
	static final int CMI_rotate3=											23;
	static final int CMI_translate=										24;
	static final int CMI_setBackground=								25;
	static final int CMI_setComposite=								26;
	static final int CMI_clip=												27;
	static final int CMI_draw=												28;
	static final int CMI_fill=												29;
	static final int CMI_setStroke=										30;
	static final int CMI_drawGlyphVector=			31;
			
	static final int CMI_setTransform=								32;
	static final int CMI_transform=										33;
	static final int CMI_drawStringA=					34;
	static final int CMI_addRenderingHints=						35;
	static final int CMI_setRenderingHints=						36;
	
	static final int CMI_drawRenderedImage=						37;
	static final int CMI_drawRenderableImage=					38;
	static final int CMI_drawImage=											39;
	static final int CMI_setRenderingHint=								40;
	static final int CMI_drawImageA=											41;
	
	static final int CMI_dispose=												42;
	static final int CMI_setPaintMode=								43;
	static final int CMI_clearRect=										44;
	static final int CMI_clipRect=										45;
	static final int CMI_drawOval=									46;
	static final int CMI_fillOval=												47;
	static final int CMI_fillRect=												48;
	
	static final int CMI_copyArea=												50;
	static final int CMI_drawArc=												51;
	static final int CMI_drawRoundRect=										52;
	
	static final int CMI_fillArc=												53;
	static final int CMI_fillRoundRect=									54;
	static final int CMI_drawPolygon=											55;
	static final int CMI_drawPolyline=										56;
	static final int CMI_fillPolygon=												57;
	static final int CMI_setColor=												58;
	static final int CMI_setXORMode=									59;
	static final int CMI_setClip=												60;
	
	static final int CMI_drawImage9=											61;
	static final int CMI_drawImage5=											62;
	static final int CMI_drawImage3= 63;
	static final int CMI_drawImage10= 64;
	static final int CMI_drawImage6= 65;
	static final int CMI_drawImage4=											66;
	
	static final int CMI_setClipShape=								67;
	static final int CMI_jpeg=															68;
 
 
 static final int CMI_TRANSLATE_ABSOLUTE= 69; 
 
  /**
   * Id written first by zwrite and set once by the constructor; subclasses pass their CMI_
   * constant up.
   */
  int zcmdid;
  
  public Zprtcmd(int cmdid)
  {
    zcmdid= cmdid;
  }
  
  /**
   * The base command has no arguments; a subclass overriding this must read what its zwrite
   * writes, in the same order.
   */
  public void zread(DataInputStream dis) throws Zmsg
  {
  }
  
  /**
   * Reads commands until the stream ends and returns them in stream order; an empty stream gives
   * an empty list. An unknown id, or a failure inside a command's zread, throws, and the commands
   * read so far are lost.
   */
  public static ArrayList zreadpage(DataInputStream dis) throws Zmsg
  {
    ArrayList cmds= new ArrayList();
    try
    {
    	Zprtcmd prtcmd= null;
    	boolean eof= false;
    	byte b= 0;
    	
    	while (true)
    	{
    		// Only running out of bytes where an id is expected counts as the end; zread is
    		// declared to throw only Zmsg, so an EOF inside a command's arguments cannot end the
    		// loop here.
    		try {b= dis.readByte();}
    		catch(EOFException ee) { eof= true;}
			
    		if (eof) break;
    		else
    		{
    			// Undoes zwrite's minus 128, mapping the signed byte to 0 through 255. For
    			// example, a stored byte of -127 gives 1, which is CMI_DRAWLINE.
    			switch(b + 128)
    			{
          		case Zprtcmd.CMI_DRAWLINE:
              prtcmd= new Zprtcmddrawline();
              break;
             case Zprtcmd.CMI_DRAWSTRING:
              prtcmd= new Zprtcmddrawstring();
              break;
           case Zprtcmd.CMI_zfontboldset:
              prtcmd= new Zprtcmdzfontboldset();
              break;
           case Zprtcmd.CMI_SETPAINT:
              prtcmd= new Zprtcmdsetpaint();
              break;
           case Zprtcmd.CMI_TRANSLATE_ABSOLUTE:
            prtcmd= new Zprtcmdtranslateabsolute();
            break;
           case Zprtcmd.CMI_TRANSLATE_RELATIVE:
              prtcmd= new Zprtcmdtranslaterelative();
              break;
           case Zprtcmd.CMI_ZFONTNAMESET:
              prtcmd= new Zprtcmdzfontnameset();
              break;
           case Zprtcmd.CMI_ZFONTSET:
            prtcmd= new Zprtcmdzfontset();
            break;
           case Zprtcmd.CMI_ZFONTSETFONT:
            prtcmd= new Zprtcmdzfontsetfont();
            break;
           case Zprtcmd.CMI_ZFONTSIZESET:
            prtcmd= new Zprtcmdzfontsizeset();
            break;
           case Zprtcmd.CMI_DRAWROUNDRECT:
            prtcmd= new Zprtcmddrawroundrect();
            break;
           case Zprtcmd.CMI_rotate:
             prtcmd= new Zprtcmdrotate();
             break;
           case Zprtcmd.CMI_scale:
             prtcmd= new Zprtcmdscale();
             break;
           case Zprtcmd.CMI_shear:
             prtcmd= new Zprtcmdshear();
             break;
           case Zprtcmd.CMI_rotate3:
             prtcmd= new Zprtcmdrotate3();
             break;
           // Id 24 builds the same class as CMI_TRANSLATE_RELATIVE.
           case Zprtcmd.CMI_translate:
             prtcmd= new Zprtcmdtranslaterelative();
             break;
           case Zprtcmd.CMI_setBackground:
             prtcmd= new ZprtcmdsetBackground();
             break;
           case Zprtcmd.CMI_setComposite:
             prtcmd= new ZprtcmdsetComposite();
             break;
           case Zprtcmd.CMI_clip:
             prtcmd= new Zprtcmdclip();
             break;
           case Zprtcmd.CMI_draw:
             prtcmd= new Zprtcmddraw();
             break;
          case Zprtcmd.CMI_fill:
             prtcmd= new Zprtcmdfill();
             break;
          case Zprtcmd.CMI_setStroke:
             prtcmd= new ZprtcmdsetStroke();
             break;
          case Zprtcmd.CMI_drawGlyphVector:
             prtcmd= new ZprtcmddrawGlyphVector();
             break;
          case Zprtcmd.CMI_setTransform:
             prtcmd= new ZprtcmdsetTransform();
             break;
          case Zprtcmd.CMI_transform:
             prtcmd= new Zprtcmdtransform();
             break;
          case Zprtcmd.CMI_drawStringA:
             prtcmd= new ZprtcmddrawStringA();
             break;
          case Zprtcmd.CMI_addRenderingHints:
          	prtcmd= new ZprtcmdaddRenderingHints();
          	break;
          case Zprtcmd.CMI_setRenderingHints:
             prtcmd= new ZprtcmdsetRenderingHints();
             break;
          case Zprtcmd.CMI_drawRenderedImage:
             prtcmd= new ZprtcmddrawRenderedImage();
             break;
          case Zprtcmd.CMI_drawRenderableImage:
             prtcmd= new ZprtcmddrawRenderableImage();
             break;
          case Zprtcmd.CMI_drawImage:
             prtcmd= new ZprtcmddrawImage();
             break;
          case Zprtcmd.CMI_setRenderingHint:
             prtcmd= new ZprtcmdsetRenderingHint();
             break;
          case Zprtcmd.CMI_drawImageA:
             prtcmd= new ZprtcmddrawImageA();
             break;
          case Zprtcmd.CMI_dispose:
             prtcmd= new Zprtcmddispose();
             break;
          case Zprtcmd.CMI_setPaintMode:
             prtcmd= new ZprtcmdsetPaintMode();
             break;
          case Zprtcmd.CMI_clearRect:
            prtcmd= new ZprtcmdclearRect();
            break;
           case Zprtcmd.CMI_clipRect:
            prtcmd= new ZprtcmdclipRect();
            break;
           case Zprtcmd.CMI_drawOval:
            prtcmd= new ZprtcmddrawOval();
            break;
           case Zprtcmd.CMI_fillOval:
             prtcmd= new ZprtcmdfillOval();
             break;
           case Zprtcmd.CMI_fillRect:
             prtcmd= new ZprtcmdfillRect();
             break;
		   case Zprtcmd.CMI_copyArea:
             prtcmd= new ZprtcmdcopyArea();
             break;
           case Zprtcmd.CMI_drawArc:
             prtcmd= new ZprtcmddrawArc();
             break;
           // Id 52 shares Zprtcmddrawroundrect with CMI_DRAWROUNDRECT.
           case Zprtcmd.CMI_drawRoundRect:
             prtcmd= new Zprtcmddrawroundrect();
             break;
           case Zprtcmd.CMI_fillArc:
             prtcmd= new ZprtcmdfillArc();
             break;
           case Zprtcmd.CMI_fillRoundRect:
              prtcmd= new ZprtcmdfillRoundRect();
              break;
           case Zprtcmd.CMI_drawPolygon:
              prtcmd= new ZprtcmddrawPolygon();
              break;
           case Zprtcmd.CMI_drawPolyline:
              prtcmd= new ZprtcmddrawPolyline();
              break;
           case Zprtcmd.CMI_fillPolygon:
              prtcmd= new ZprtcmdfillPolygon();
              break;
           case Zprtcmd.CMI_setColor:
              prtcmd= new ZprtcmdsetColor();
              break;
           case Zprtcmd.CMI_setXORMode:
                prtcmd= new ZprtcmdsetXORMode();
                break;
           case Zprtcmd.CMI_setClip:
                prtcmd= new ZprtcmdsetClip();
                break;
		  case Zprtcmd.CMI_drawImage3:
		  	     prtcmd= new ZprtcmddrawImage3();
		  	     break;
		  case Zprtcmd.CMI_drawImage10:
		  	     prtcmd= new ZprtcmddrawImage10();
		  	     break;
		  case Zprtcmd.CMI_drawImage6:
		  	     prtcmd= new ZprtcmddrawImage6();
		  	     break;
		  case Zprtcmd.CMI_drawImage4:
		  	     prtcmd= new ZprtcmddrawImage4();
		  	     break;
		  case Zprtcmd.CMI_drawImage5:
		  	     prtcmd= new ZprtcmddrawImage5();
		  	     break;
		  case Zprtcmd.CMI_drawImage9:
		  	     prtcmd= new ZprtcmddrawImage9();
		  	     break;
		  case Zprtcmd.CMI_setClipShape:
		  	     prtcmd= new ZprtcmdsetClipShape();
		  	     break;
		case Zprtcmd.CMI_jpeg:
                prtcmd= new Zprtcmdjpeg();
                break;
		  	      
                  // Every CMI_ constant above has a case, so this is reached only for ids that
                  // have none.
                  default:
        		  	 	throw new Zmsg(-1, "Wrong print command.");
    		  }
  			// zread must consume exactly this command's argument bytes; otherwise the next
  			// readByte lands inside an argument and is taken as an id.
  			prtcmd.zread(dis);
  			cmds.add(prtcmd);
    		}
    	}
    }
    catch(IOException ie) {throw new Zmsg(-1, "" + ie);}
    return cmds;
  }
  
  public void zreplay(Graphics2D g)
  {
    
  }
  
  /**
   * Writes only the id; subclasses call this first and then append their arguments.
   */
  public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg
  {
    try
    {
      // writeByte keeps the low eight bits, so an id of 1 is stored as -127 (0x81) and an id of
      // 200 as 72.
      if (zcmdid <= MAX_SB_CMDID) dos.writeByte(zcmdid - 128);
      else
      {
        // Ids above 200 take two bytes: 0xFF, then zcmdid minus 255. For example, 300 writes 0xFF
        // and then 45.
        dos.writeByte(0xFF);
        dos.writeByte(zcmdid - 0xFF);
      }
    }
    catch (IOException ie){throw new Zmsg(ie);}
  }
}
