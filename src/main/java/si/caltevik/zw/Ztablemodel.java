package si.caltevik.zw;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * A table model of named columns, each with a width in characters (read by Zjtable). zdata holds
 * the rows, each an Object[] of the column count; every row also keeps the meta object it was
 * appended with. Not editable.
 */
public class Ztablemodel extends AbstractTableModel
{
  public ArrayList zdata= new ArrayList();
  ArrayList zrowmeta= new ArrayList();
  String[] zcolnames;
  int[] zcolwids;

  public Ztablemodel(String[] colnames, int[] colwids)
  {
    zcolnames= colnames;
    zcolwids= colwids;
  }

  public int getRowCount() {return zdata.size();}

  public int getColumnCount() {return zcolnames.length;}

  public String getColumnName(int col) {return zcolnames[col];}

  public Object getValueAt(int row, int col) {return ((Object[]) zdata.get(row))[col];}

  public void setValueAt(Object value, int row, int col)
  {
    ((Object[]) zdata.get(row))[col]= value;
    fireTableCellUpdated(row, col);
  }

  /**
   * The meta object given to zrowappend for the row.
   */
  public Object zrowmetaget(int row) {return zrowmeta.get(row);}

  /**
   * Adds an empty row at the end, with its meta object.
   */
  public void zrowappend(Object rowmeta)
  {
    zdata.add(new Object[zcolnames.length]);
    zrowmeta.add(rowmeta);
    fireTableRowsInserted(zdata.size() - 1, zdata.size() - 1);
  }

  public void zrowremove(int row)
  {
    zdata.remove(row);
    zrowmeta.remove(row);
    fireTableRowsDeleted(row, row);
  }

  public void zrowremoveall()
  {
    zdata.clear();
    zrowmeta.clear();
    fireTableDataChanged();
  }
}
