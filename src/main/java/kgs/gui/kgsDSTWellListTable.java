package kgs.gui;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the wells found, one row a well header: API-Number, name, field, county and location.
 */
public class kgsDSTWellListTable {
	/**
	 * No rows at first. DefaultTableModel lets cells be edited, which changes only the shown text,
	 * not stList.
	 */
	private DefaultTableModel pModel = new DefaultTableModel( new String[] { "API-Number", "Name", "Field", "County", "Location" }, 0 );
	private JTable pTable = new JTable( pModel );
	private JScrollPane pScrollPane = new JScrollPane( pTable );
	private iqstratHeadersListStruct stList = null;				// Well Headers Listed

//  Method : Return the Scroll Pane holding the Table
	public JScrollPane getScrollPane() {
		return this.pScrollPane;
	}

//  Method : Number of Rows listed
	public int getTotalRows() {
		return this.pModel.getRowCount();
	}

//  Method : List the well headers ( null lists nothing )
	public void repopulateList( iqstratHeadersListStruct stList ) {
		// Row i of the model is stItem[i]; getRowData relies on this order.
		this.stList = stList;
		this.pModel.setRowCount( 0 );
		for( int i=0;stList != null && i<stList.iCount;i++ ) {
			iqstratHeadersStruct st = stList.stItem[i];
			this.pModel.addRow( new Object[] { st.sAPI, st.sName, st.sField, st.sCounty,
				st.iSection+"-"+st.iTownship+st.sTownship+"-"+st.iRange+st.sRange } );
		}
	}

//  Method : The selected well header, or null
	public iqstratHeadersStruct getRowData() {
		// This is a view index, equal to the model index only while no sorter is set.
		int iRow = this.pTable.getSelectedRow();
		if( iRow < 0 ) { return null; }
		return this.stList.stItem[iRow];
	}

//  Method : Close the Table
	public void close() {
		// Afterwards getScrollPane gives null and every other method throws NullPointerException.
		stList = null;
		pModel = null;
		pTable = null;
		pScrollPane = null;
	}
}
