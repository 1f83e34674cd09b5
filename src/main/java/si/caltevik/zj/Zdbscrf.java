package si.caltevik.zj;

import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * One field on a screen: its prompt, a text field as wide as the Zdbd's zfdcomplen, and the
 * Zdbvar it shows. Every field type is edited as text (zfdcompty is not used); placing the
 * components is left to the parent's layout.
 */
public class Zdbscrf {
    public JLabel zprompt;
    public JTextField zfield;
    public Zdbvar zdata;

    public Zdbscrf(Zdbd dd) {
        zdata=new Zdbvar(dd);
    }
    public void zinit(Container parent,Font font,Zlistresourcebundle rscbun) throws Zmsg {
        Zdbd dd=zdata.zdd;
        zprompt=new JLabel(rscbun.zget(dd.zprompt));
        zfield=new JTextField(dd.zfdcomplen);
        zprompt.setFont(font);
        zfield.setFont(font);
        parent.add(zprompt);
        parent.add(zfield);
    }
    public void zsetdata(Zdbvar data) {  // bind
        zdata=data;
    }
    public void zset(Zdbvar src) throws Zmsg {
        zdata.zset(src);
        zsetscr();
    }
    public void zsetscr() throws Zmsg {
        zfield.setText(zdata.zgetstr());
    }
    public void zget() throws Zmsg {
        zdata.zsetstr(zfield.getText());
    }
    public void zget(Zdbvar target) throws Zmsg {
        target.zsetstr(zfield.getText());
    }
}
