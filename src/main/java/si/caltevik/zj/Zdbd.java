/*
 * Describes one table column: its type code, length, scale, key flag and screen layout. For
 * numeric columns it also builds a decimal formatter from length and scale. A derived definition
 * can be built from a base one, overriding only the values given.
 */
package si.caltevik.zj;

public class Zdbd {
    public static final int ZFTY_CHAR=1;
    public static final int ZFTY_INT=2;
    public static final int ZFTY_DOUBLE=3;
    public static final int ZFTY_DATE=4;
    public static final int ZFTY_TIMESTAMP=5;
	public static final int ZFTY_BOOLEAN=6;

    public static final String znumformint="##############################";
    public static final String znumformdec="000000000000000000000000000000";
    public String zfdname;
    public int zfdty; //type, eg Zdbd.ZFTY_
    public boolean zfducod; //field data upper case only
    public int zfdlen; //field data max length
    public int zfddec; //decimal places for numeric data
    public String zprompt;
    public int zfdcompty; //screen component type
    public int zfdcomplen; //screen component width
    public boolean zisprikey; //is this field a part of the primary key?
    public Zformdec zdecform;  // decimal formatter

    public Zdbd(String fdname,int fdty,boolean uc,
        int fdlen,int fddec,String dftprompt,int dftcompty,int dftcompwid) {
        zfdname=fdname;
        zfdty=fdty;
        zfducod=uc;
        zfdlen=fdlen;
        zfddec=fddec;
        zprompt=dftprompt;
        zfdcompty=dftcompty;
        // A width of -1 means derive it from the data: length, plus one for the point, plus the
        // decimals. Length 8 with 2 decimals gives 11; with 0 decimals it gives 8.
        zfdcomplen=(dftcompwid==-1) ?zfdlen+((zfddec==0)?0:(1+zfddec)):dftcompwid;
        if (zfdty==ZFTY_INT || zfdty==ZFTY_DOUBLE) zdecform=zdecformmake();
    }
    public Zdbd(Zdbd basedd,boolean isprikey,
			String fdname,int fdty,int uc,
			int fdlen,int fddec,String dftprompt,int dftcompty,int dftcompwid
			) {
		// Here -1 (or null for strings) means take the base definition's value. uc is -1 to
		// inherit, 0 for false and any other number for true. The component width is copied rather
		// than recomputed, while the formatter is rebuilt from the merged length and scale.
		zisprikey=isprikey;
		zfdname=(fdname==null) ? basedd.zfdname:fdname;
        zfdty=(fdty==-1) ?basedd.zfdty:fdty;
        zfducod=(uc==-1) ? basedd.zfducod:(uc!=0);
        zfdlen=(fdlen==-1) ?basedd.zfdlen:fdlen;
        zfddec=(fddec==-1) ?basedd.zfddec:fddec;
        zprompt=(dftprompt==null) ?basedd.zprompt:dftprompt;
        zfdcompty=(dftcompty==-1) ?basedd.zfdcompty:dftcompty;
        zfdcomplen=(dftcompwid==-1) ?basedd.zfdcomplen:dftcompwid;
        if (zfdty==ZFTY_INT || zfdty==ZFTY_DOUBLE) zdecform=zdecformmake();
	}
	
	public int	
    zscaleget() {
        return zfddec;
    }
    public String zddtystr() throws Zmsg {  //eg returns CHAR
        switch (zfdty) {
        case ZFTY_CHAR: return "CHAR";
        case ZFTY_INT:
        // Both numeric kinds map to the same SQL type word; an unknown type code throws Zmsg.
        case ZFTY_DOUBLE: return "FIXED";
        case ZFTY_DATE: return "DATE";
        case ZFTY_TIMESTAMP: return "TIMESTAMP";
		case ZFTY_BOOLEAN:return "FIX";
        default: throw new Zmsg(-1,"Invalid data type.");
        }
    }
    public String zcoldefstr() throws Zmsg {
        return zfdname+" "+zddtystr();
    }
    public Zformdec zdecformmake() {
        String numform=null;
        if (zfdlen!=0) {
            // For length 5 with 2 decimals, "####" plus "0" gives "####0", and ".00" then makes
            // "####0.00". The fixed 30-character patterns limit length to 31 and scale to 30.
            numform=znumformint.substring(0,zfdlen-1);
            numform+="0";
        }
        if (zfddec!=0) {
            numform+="."+znumformdec.substring(0,zfddec);
        }
        if (numform==null) return null;
        return new Zformdec(numform,"");
    }
}
