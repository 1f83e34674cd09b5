package si.caltevik.zw;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A table of a Ztablemodel in the given font, single selection; its selection events go to the
 * listener (their source is the selection model). Each column's preferred width is the model's width
 * in characters, taken as the width of 'm' in the font (as Swing's text columns do); the rows are as
 * high as the font.
 */
public class Zjtable extends JTable
{
  Ztablemodel ztbmodel;

  public Zjtable(Font font, ListSelectionListener listener, Ztablemodel model)
  {
    super(model);
    ztbmodel= model;
    setFont(font);
    FontMetrics fm= getFontMetrics(font);
    setRowHeight(Math.max(getRowHeight(), fm.getHeight() + 2));
    int charwid= fm.charWidth('m');
    for (int cix= 0; cix < model.zcolwids.length; cix++)
      getColumnModel().getColumn(cix).setPreferredWidth(model.zcolwids[cix] * charwid);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getSelectionModel().addListSelectionListener(listener);
  }

  /**
   * Adds an empty row with its meta object (see Ztablemodel.zrowmetaget).
   */
  public void zrowappend(Object rowmeta) {ztbmodel.zrowappend(rowmeta);}

  public void zrowremove(int row) {ztbmodel.zrowremove(row);}

  public void zrowremoveall() {ztbmodel.zrowremoveall();}
}
