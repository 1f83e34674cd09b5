/*
 * Captures a whole page as one JPEG image. The first constructor replays the commands already
 * recorded on a Zgraspace into an offscreen RGB image the size of the page, then encodes it into
 * memory. zreplay decodes those bytes and draws the image at the origin of the target graphics.
 * zwrite sends the byte count followed by the bytes after the base data, and zread reads exactly
 * that count back, so a command built either way can be replayed or written.
 */
package si.caltevik.zp;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageDecoder;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.NotSerializableException;

import si.caltevik.zj.Zmsg;
import si.caltevik.zw.Zgraspace;

public class Zprtcmdjpeg extends Zprtcmd{
	
	/**
	 * Holds the encoder output for a command built from a page; a command made by zread leaves it
	 * unset.
	 */
	ByteArrayOutputStream zarg0;
	/**
	 * Set by zread, or filled from zarg0 the first time zreplay or zwrite needs it, so the stream
	 * is turned into an array at most once.
	 */
	byte[] zarg0bytes = null;
	
	public Zprtcmdjpeg(Graphics2D g, Zprtparampage pgformat) throws NotSerializableException {
		super(Zprtcmd.CMI_jpeg);
		PageFormat pgform = pgformat.zpgformatget();	
		// PageFormat sizes are doubles and the cast truncates, so a 595.5 by 842.9 page gives a
		// 595 by 842 pixel image.
		int pghgh = (int)pgform.getHeight();
		int pgwid = (int)pgform.getWidth();
		  BufferedImage bufimg = new BufferedImage(pgwid,
		                                             pghgh,
		                                             BufferedImage.TYPE_INT_RGB);
		  Graphics2D gi = (Graphics2D) bufimg.getGraphics();
		  // the page that g has recorded so far, drawn as on paper: on white, starting in black
		  gi.setColor(Color.white);
		  gi.fillRect(0, 0, pgwid, pghgh);
		  gi.setColor(Color.black);
		  ((Zgraspace) g).zpagemd.zreplay(gi);
		  gi.dispose();
		  // Encode the page image as JPEG into memory
		  zarg0 = new ByteArrayOutputStream();
		  JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(zarg0);
		  JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bufimg);
		  encoder.setJPEGEncodeParam(param);
		  try {
			encoder.encode(bufimg);
		
		} catch (IOException ie) {
			throw new NotSerializableException();
		}
	}
	
	public Zprtcmdjpeg() {
		super(Zprtcmd.CMI_jpeg);
	 }

	public void zread(DataInputStream dis) throws Zmsg {
		try {
			int numbytes = dis.readInt();
			if (numbytes < 0)
				throw new IOException("Invalid JPEG data length: " + numbytes);
			// The starting capacity is capped at 8192, so a large declared length allocates
			// nothing up front; the buffer grows only as bytes actually arrive.
			ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(numbytes, 8192));
			byte[] buf = new byte[8192];
			int remaining = numbytes;
			while (remaining > 0) {
				// read may return fewer bytes than asked, so the loop runs until remaining is
				// zero; 20000 bytes take at least three reads (8192, 8192, 3616).
				int n = dis.read(buf, 0, Math.min(buf.length, remaining));
				// The stream ended before the declared count was reached; this surfaces to the
				// caller as a Zmsg wrapping the EOFException.
				if (n < 0)
					throw new EOFException();
				bos.write(buf, 0, n);
				remaining -= n;
			}
			zarg0bytes = bos.toByteArray();
			
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}

	public void zreplay(Graphics2D g) {
		if(zarg0bytes == null)
			zarg0bytes = zarg0.toByteArray();
		ByteArrayInputStream byteis = new ByteArrayInputStream(zarg0bytes);
		JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(byteis);
		try {
			BufferedImage bufimg = decoder.decodeAsBufferedImage();
			g.drawImage(bufimg,0,0,null);
		} catch (IOException e) {
		}
	}

	public void zwrite(DataOutputStream dos) throws NotSerializableException, Zmsg {
		try {
			super.zwrite(dos);
			// a command read back by zread holds only its bytes
			if(zarg0bytes == null)
				zarg0bytes = zarg0.toByteArray();
			// This length prefix is what zread reads with readInt before it collects the bytes.
			dos.writeInt(zarg0bytes.length);
			dos.write(zarg0bytes);
		} catch (IOException ie) {
			throw new Zmsg(ie);
		}
	}

}
