/*
 * Builds a window that searches for wells with DST data, lets the user pick one, and loads that
 * well's header and DST test records. Radio buttons choose the search type, and a CardLayout swaps
 * between a free-text field, township/range/section inputs and county menus. Focus-lost and
 * direction-button events build the query string in sPath. Search, or picking a county, passes
 * that string to iqstratIOHeaders.getData, whose list fills the table. Select reads the chosen
 * well's tests into stDST and notifies the Observable, and getWellHeader and getDST return those
 * results until close releases them.
 */
package kgs.gui;

import cmn.cmnString;
import cmn.cmnStruct;

import dst.dstListStruct;
import dst.dstSearchStruct;
import dst.io.dstReadData;

import iqstrat.io.iqstratIOHeaders;
import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;
import iqstrat.iqstratHeadersUtility;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class kgsSearchKGSDSTFrame extends kgsSearchKGSHeadersFrame implements ActionListener {
	
		/**
		 * Told after each Select; may be null, which selectHeader checks before notifying.
		 */
		private Observable notifier = null;							// Observable Object
		private cmnStruct stCMN = null;								// Common DataStructure (Global Parameters)
		/**
		 * Set to 1 by close so actionPerformed stops touching widgets that close has nulled.
		 */
		private int iClose = 0;										// Close Indicator ( 1=Close )

		/**
		 * Township, range and section start at 0, meaning not entered; a township/range query is
		 * built only once township and range are both above 0.
		 */
		private int iTownship = 0;									// Township Value
		/**
		 * The default "S" matches rbSouth being selected at start, just as "W" below matches
		 * rbWest.
		 */
		private String sTownship = "S";								// Township String
		private int iRange = 0;										// Range Value
		private String sRange = "W";								// Range String
		private int iSection = 0;									// Section Value

		/**
		 * Holds the last query built by focusLost or actionPerformed; search passes it on exactly
		 * as stored, and it is empty until one of those events builds a query.
		 */
		private String sPath = "";									// Path and Query String

		private iqstratHeadersListStruct stList = null;			// DataStructure - iqstrat Well Header List
		private iqstratHeadersStruct stHeader = null;				// DataStructure - iqstrat Well Headers
		private dstListStruct stDST = null;							// DataStructure - DST Data

		private kgsDSTWellListTable pTable = null;					// List Table
		/**
		 * Each row holds a numeric code in column 0, used to split the two menus, and a county
		 * name in column 1, which is both shown and put into the query.
		 */
		private String[][] sCounty = null;							// List of Counties

		//  Field Variables
	    private static final int _API = 0;
	    private static final int _LEASE = 1;
	    private static final int _TRS = 2;
	    private static final int _COUNTY = 3;
	    private static final int _FIELD = 4;
		private int iSearch = 0;									// Search Type Indicator ( 0=API, 1=Lease Name, 2=Township Range Section, 3=County, 4=Field )
		private JPanel pnlKGSTextSearch = new JPanel();
		private CardLayout cardLayout2 = new CardLayout();
		private JRadioButton rbAPI = new JRadioButton();
		private JRadioButton rbLease = new JRadioButton();
		private JRadioButton rbTRS = new JRadioButton();
		private JRadioButton rbCounty = new JRadioButton();
		private JRadioButton rbField = new JRadioButton();
		private TitledBorder titledBorderText = null;
		private JPanel pnlKGSText = new JPanel();
		private JTextField txtText = new JTextField();
		private JTextField txtTownship = new JTextField();
		private JRadioButton rbNorth = new JRadioButton();
		private JRadioButton rbSouth = new JRadioButton();
		private JTextField txtRange = new JTextField();
		private JRadioButton rbEast = new JRadioButton();
		private JRadioButton rbWest = new JRadioButton();
		private JTextField txtSection = new JTextField();
		/**
		 * Parallel to sCounty by index, so actionPerformed can map a clicked item back to its
		 * county row.
		 */
		private JMenuItem[] menu = null;
	
		//  Button Variables
		private JButton btnClose = new JButton();
		private JButton btnSearch = new JButton();
		private JButton btnSelect = new JButton();

	//  Constructor
		public kgsSearchKGSDSTFrame( cmnStruct stCMN, Observable notifier ) {
			try {
	  			this.stCMN = stCMN;
	  			this.notifier = notifier;
				// Counties are read before jbInit because jbInit builds the county menus from
				// them; a null result means no menus are made.
				this.sCounty = dstReadData.ReadCounties();
				jbInit();
			}
			catch(Exception e) {
				// Any exception from reading or building is printed and the constructor returns
				// with the frame only as far built as it got.
				e.printStackTrace();
			}
		}

	//  Method : Initializes Form and Widgets
		private void jbInit() throws Exception {
			JPanel pnlSearch = new JPanel();
			JPanel pnlSearchBy = new JPanel();
			JPanel pnlRadios = new JPanel();
			JPanel pnlWell = new JPanel();
			JPanel pnlArea = new JPanel();
			JPanel pnlTRS = new JPanel();
			JPanel pnlTownship = new JPanel();
			JPanel pnlRange = new JPanel();
			JPanel pnlSection = new JPanel();
			JPanel pnlCounty = new JPanel();
			JPanel pnlCountiesAL = new JPanel();
			JPanel pnlCountiesMZ = new JPanel();
			JPanel pnlWellList = new JPanel();
			JPanel pnlButtons = new JPanel();
			JPanel pnlSearchButton = new JPanel();
			ButtonGroup groupSearchBy = new ButtonGroup();
			ButtonGroup groupNS = new ButtonGroup();
			ButtonGroup groupEW = new ButtonGroup();
			JMenuBar barAL = new JMenuBar();
			JMenuBar barMZ = new JMenuBar();
			JMenu menuAL = new JMenu("Counties A-L");
			JMenu menuMZ = new JMenu("Counties M-Z");

			TitledBorder borderSearch = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Search for Data in Kansas Geological Survey Database:");
			borderSearch.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderWells = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"List of Oil & Gas Wells:");
			borderWells.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderSearchBy = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151)),"Search By");
			borderSearchBy.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderWell = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Well:");
			borderWell.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderArea = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Area:");
			borderArea.setTitleFont(new Font("Dialog",Font.BOLD,11));
			// Kept as a field because setWidgets changes its title to match the chosen text
			// search.
			this.titledBorderText = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Enter API-Number:");
			this.titledBorderText.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderTownship = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Township:");
			borderTownship.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderRange = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Range:");
			borderRange.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderSection = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Section:");
			borderSection.setTitleFont(new Font("Dialog",Font.BOLD,11));
			TitledBorder borderCounty = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"County:");
			borderCounty.setTitleFont(new Font("Dialog",Font.BOLD,11));

			this.getContentPane().setLayout( new BorderLayout() );
			this.setTitle("Search KGS Database for Trilobite DST Data");
			pnlSearch.setBorder(borderSearch);
			pnlSearch.setLayout( new BorderLayout() );
			pnlSearchButton.setLayout( new BorderLayout() );
			btnSearch.setFont(new Font("Dialog",Font.BOLD,11));
			btnSearch.setActionCommand("btnSearch");
			btnSearch.setText("Search");
			btnSearch.addActionListener(this);
			pnlSearchBy.setBorder(borderSearchBy);
			pnlSearchBy.setLayout( new BorderLayout() );
			pnlRadios.setLayout( new BorderLayout() );
			pnlWell.setBorder(borderWell);
			pnlWell.setLayout( new GridLayout() );
			rbAPI.setFont(new Font("Dialog",Font.BOLD,11));
			rbAPI.setHorizontalAlignment(SwingConstants.CENTER);
			rbAPI.setSelected(true);
			rbAPI.setText("API-Number");
			rbAPI.addActionListener(this);
			rbLease.setFont(new Font("Dialog",Font.BOLD,11));
			rbLease.setHorizontalAlignment(SwingConstants.CENTER);
			rbLease.setText("Lease name (Partial)");
			rbLease.addActionListener(this);
			pnlArea.setBorder(borderArea);
			pnlArea.setLayout( new GridLayout() );
			rbTRS.setFont(new Font("Dialog",Font.BOLD,11));
			rbTRS.setHorizontalAlignment(SwingConstants.CENTER);
			rbTRS.setText("Township Range Section");
			rbTRS.addActionListener(this);
			rbField.setFont(new Font("Dialog",Font.BOLD,11));
			rbField.setHorizontalAlignment(SwingConstants.CENTER);
			rbField.setText("Field (Partial)");
			rbField.addActionListener(this);
			rbCounty.setFont(new Font("Dialog",Font.BOLD,11));
			rbCounty.setHorizontalAlignment(SwingConstants.CENTER);
			rbCounty.setText("County");
			rbCounty.addActionListener(this);

			// The three card names added below, "TEXT", "TRS" and "COUNTY", must match the names
			// passed to cardLayout2.show in actionPerformed.
			pnlKGSTextSearch.setLayout( cardLayout2 );
			pnlKGSText.setBorder(titledBorderText);
			pnlKGSText.setLayout( new BorderLayout() );
			txtText.setText("");
			txtText.setColumns(50);
			// Each text field gets its own adapter that forwards focus loss to focusLost, where
			// the query for that field is built.
			txtText.addFocusListener(new kgsSearchKGSDSTFrameFocusAdapter(this));
			pnlTRS.setLayout( new GridLayout() );
			pnlTownship.setBorder(borderTownship);
			pnlTownship.setLayout( new BorderLayout() );
			// The three numeric fields start at "0", matching the 0 held in iTownship, iRange and
			// iSection.
			txtTownship.setText("0");
			txtTownship.setColumns(4);
			txtTownship.setHorizontalAlignment(SwingConstants.TRAILING);
			txtTownship.addFocusListener(new kgsSearchKGSDSTFrameFocusAdapter(this));
			rbNorth.setText("N");
			rbNorth.addActionListener(this);
			rbSouth.setSelected(true);
			rbSouth.setText("S");
			rbSouth.addActionListener(this);
			pnlRange.setBorder(borderRange);
			pnlRange.setLayout( new BorderLayout() );
			txtRange.setText("0");
			txtRange.setColumns(4);
			txtRange.setHorizontalAlignment(SwingConstants.TRAILING);
			txtRange.addFocusListener(new kgsSearchKGSDSTFrameFocusAdapter(this));
			rbEast.setText("E");
			rbEast.addActionListener(this);
			rbWest.setSelected(true);
			rbWest.setText("W");
			rbWest.addActionListener(this);
			pnlSection.setBorder(borderSection);
			pnlSection.setLayout( new BorderLayout() );
			txtSection.setText("0");
			txtSection.setColumns(4);
			txtSection.setHorizontalAlignment(SwingConstants.TRAILING);
			txtSection.addFocusListener(new kgsSearchKGSDSTFrameFocusAdapter(this));

			if( sCounty != null ) {
				pnlCounty.setBorder(borderCounty);
				pnlCounty.setLayout( new GridLayout() );
				this.menu = new JMenuItem[sCounty.length];
				for( int i=0;i<sCounty.length;i++ ) {
					this.menu[i] = new JMenuItem(sCounty[i][1]);
					this.menu[i].addActionListener(this);
					// A row whose code parses to 111 goes into the A-L menu; one whose code is 112
					// or above goes into the M-Z menu.
					if( cmnString.stringToInt(sCounty[i][0]) < 112 ) {
						menuAL.add(this.menu[i]);
					}
					else {
						menuMZ.add(this.menu[i]);
					}
				}
				barAL.add(menuAL);
				barMZ.add(menuMZ);
				pnlCountiesAL.add(barAL, BorderLayout.CENTER );
				pnlCountiesMZ.add(barMZ, BorderLayout.CENTER );
			}

			pnlWellList.setLayout( new BorderLayout() );
			pnlWellList.setBorder(borderWells);
			// The table must exist before setWidgets runs below, because setWidgets asks it for
			// its row count.
			pTable = new kgsDSTWellListTable();
			JScrollPane scrollPane = pTable.getScrollPane();
			pnlButtons.setBorder(BorderFactory.createEtchedBorder());
			btnSelect.setFont(new Font("Dialog",Font.BOLD,11));
			btnSelect.setPreferredSize(new Dimension(75, 25));
			btnSelect.setText("Select");
			btnSelect.addActionListener(this);
			btnClose.setFont(new Font("Dialog",Font.BOLD,11));
			btnClose.setPreferredSize(new Dimension(75, 25));
			btnClose.setText("Close");
			btnClose.addActionListener(this);

			// Sets the starting state: Select is enabled only if the new table reports rows, and
			// Search is enabled because iSearch starts at _API.
			setWidgets();

			this.getContentPane().add(pnlSearch, BorderLayout.NORTH);
			pnlSearch.add(pnlSearchBy, BorderLayout.CENTER );
				pnlSearchBy.add(pnlRadios,  BorderLayout.NORTH );
					pnlRadios.add(pnlWell,  BorderLayout.NORTH );
						pnlWell.add(rbAPI, null);
						pnlWell.add(rbLease, null);
				    pnlRadios.add(pnlArea, BorderLayout.SOUTH);
						pnlArea.add(rbTRS, null);
						pnlArea.add(rbField, null);
						pnlArea.add(rbCounty, null);
				pnlSearchBy.add(pnlKGSTextSearch, BorderLayout.CENTER );
					pnlKGSTextSearch.add( pnlKGSText, "TEXT" );
						pnlKGSText.add(txtText, BorderLayout.CENTER );
					pnlKGSTextSearch.add( pnlTRS, "TRS" );
						pnlTRS.add(pnlSection, null);
							pnlSection.add(txtSection, BorderLayout.EAST );
						pnlTRS.add(pnlTownship, null);
							pnlTownship.add(txtTownship, BorderLayout.WEST);
							pnlTownship.add(rbNorth, BorderLayout.CENTER);
							pnlTownship.add(rbSouth, BorderLayout.EAST);
						pnlTRS.add(pnlRange, null);
							pnlRange.add(txtRange, BorderLayout.WEST );
							pnlRange.add(rbEast, BorderLayout.EAST );
							pnlRange.add(rbWest, BorderLayout.CENTER );
					// The COUNTY card is added even when sCounty is null, in which case it is an
					// empty panel.
					pnlKGSTextSearch.add( pnlCounty, "COUNTY" );
						pnlCounty.add(pnlCountiesAL, null);
						pnlCounty.add(pnlCountiesMZ, null);
				pnlSearchBy.add(pnlSearchButton, BorderLayout.SOUTH);
					pnlSearchButton.add(btnSearch, BorderLayout.CENTER );

			// Grouping makes the five search types mutually exclusive, which the isSelected chain
			// in setWidgets and focusLost relies on.
			groupSearchBy.add(rbAPI);
			groupSearchBy.add(rbLease);
			groupSearchBy.add(rbTRS);
			groupSearchBy.add(rbField);
			groupSearchBy.add(rbCounty);
			
			groupNS.add( rbNorth );
			groupNS.add( rbSouth );
			groupEW.add( rbEast );
			groupEW.add( rbWest );

			this.getContentPane().add(pnlWellList, BorderLayout.CENTER);
				pnlWellList.add(scrollPane, BorderLayout.CENTER );
			this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
				pnlButtons.add(btnSelect, null);
				pnlButtons.add(btnClose, null);

			this.setSize(new Dimension(500, 500));
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// The window is centred; on a 1920 by 1080 screen the 500 by 500 frame is placed at
			// (710, 290).
			this.setLocation((screenSize.width - this.getSize().width)/2, (screenSize.height - this.getSize().height)/2);
			this.setResizable(false);
			this.setVisible(true);
		}

//  Method : Return data
	public iqstratHeadersStruct getWellHeader() {
		// Returns what selectHeader last stored; null before the first Select.
		return this.stHeader;
	}

//  Method : Return data
	public dstListStruct getDST() {
		// Returns the DST list built by the last Select; null if none was read.
		return this.stDST;
	}

//  Method : Enable Disable Actions
	private void setWidgets() {
		// Select is enabled only while the table has rows to pick from.
		this.btnSelect.setEnabled( false );
		if( this.pTable.getTotalRows() > 0 ) {
			this.btnSelect.setEnabled( true );
		}
		this.btnSearch.setEnabled( true );
		// County search has no Search step, because clicking a county menu item runs the search
		// directly.
		if( this.iSearch == _COUNTY ) {
			this.btnSearch.setEnabled( false );
		}

		// Only the text-card types change the title; TRS and County leave it as is, since the text
		// card is hidden for them.
		if( this.rbAPI.isSelected() ) {
			this.titledBorderText.setTitle("Enter API-Number :");
			this.pnlKGSText.updateUI();
			this.pnlKGSTextSearch.updateUI();
		}
		else
		if( this.rbLease.isSelected() ) {
			this.titledBorderText.setTitle("Enter Lease Name (Drop Well Number, Not Case Sensitive):");
			this.pnlKGSText.updateUI();
			this.pnlKGSTextSearch.updateUI();
		}
		else
		if( this.rbField.isSelected() ) {
			this.titledBorderText.setTitle("Enter Field (Partial Phrase, Not Case Sensitive):");
			this.pnlKGSText.updateUI();
			this.pnlKGSTextSearch.updateUI();
		}
	}

//  Method : Search
private void search() {
	// Uses sPath exactly as the last focus or direction event left it, which may be a query built
	// for an earlier search type.
	stList = iqstratIOHeaders.getData( 1, sPath );
	// The table is refilled with the new list; actionPerformed then calls setWidgets, which
	// enables Select if rows came back.
	pTable.repopulateList( stList );
}

//  Method : Return a selected Member of the List
private void selectHeader() {
	dstSearchStruct stDSTTest = null;
	// A new list for each well; the caller keeps the one handed on before.
	this.stDST = null;
	// When this returns null, no tests are read and stDST stays null.
	this.stHeader = iqstratHeadersUtility.copy( pTable.getRowData() );
	if( this.stHeader != null ) {
		// The well is looked up by its sWELLKID; the result lists its tests in sTestList, with the
		// count in iCount.
		stDSTTest = dstReadData.ReadDSTSearch( this.stHeader.sWELLKID );
		if( stDSTTest != null ) {
			for( int i=0;i<stDSTTest.iCount;i++ ) {
				// Each call gets the list built so far and its result replaces stDST; with three
				// tests, three calls are chained, each passing the previous result on.
				this.stDST = dstReadData.ReadDSTTest( stDSTTest.sTestList[i][0], this.stDST );
			}
			// The search structure is released once every listed test has been read.
			stDSTTest.delete();
			stDSTTest = null;
		}
	}
	// Observers are told even when no row was selected, so they must check getWellHeader and
	// getDST for null.
	if( notifier != null ) {
		notifier.notifyObservers( "Well Header Information Data wDST Selected" );
	}
}

//  Method : Close the Search Window
	public void close() {
		// Drops references to shared objects, strings, data and widgets, deletes the held DST
		// list, closes the table, then marks the frame closed and disposes it.
		notifier = null;
		stCMN = null;
		sTownship = null;
		sRange = null;
		sPath = null;

		stList = null;
		stHeader = null;
		if( stList != null ) {
			stList.delete();
		}
		stList = null;
		if( this.stHeader != null ) {
			this.stHeader.delete();
		}
		this.stHeader = null;
		if( this.stDST != null ) {
			this.stDST.delete();
		}
		this.stDST = null;

		if( pTable != null ) {
			pTable.close();
		}
		pTable = null;
		pnlKGSTextSearch = null;
		cardLayout2 = null;
		rbAPI = null;
		rbLease = null;
		rbTRS = null;
		rbField = null;
		rbCounty = null;
		titledBorderText = null;
		pnlKGSText = null;
		txtText = null;
		txtTownship = null;
		rbNorth = null;
		rbSouth = null;
		txtRange = null;
		rbEast = null;
		rbWest = null;
		txtSection = null;
		btnSelect = null;
		btnClose = null;

		// Marks the frame closed before dispose, so the check in actionPerformed skips setWidgets.
		iClose = 1;
		this.dispose();
	}

//  Event Handlers
	public void actionPerformed( ActionEvent e) {

		// The checks are independent ifs, so a direction button both sets its letter and triggers
		// the query rebuild further down.
		if( e.getSource() == btnSearch ) { search(); }
		if( e.getSource() == rbAPI ) {
			this.iSearch = _API;
			cardLayout2.show(pnlKGSTextSearch,"TEXT");
		}
		if( e.getSource() == rbLease ) {
			this.iSearch = _LEASE;
			cardLayout2.show(pnlKGSTextSearch,"TEXT");
		}
		if( e.getSource() == rbField ) {
			this.iSearch = _FIELD;
			cardLayout2.show(pnlKGSTextSearch,"TEXT");
		}
		if( e.getSource() == rbTRS ) {
			this.iSearch = _TRS;
			cardLayout2.show(pnlKGSTextSearch,"TRS");
		}
		if( e.getSource() == rbCounty ) {
			// Search is disabled at once; setWidgets at the end does the same because iSearch is
			// now _COUNTY.
			this.btnSearch.setEnabled( false );
			this.iSearch = _COUNTY;
			cardLayout2.show(pnlKGSTextSearch,"COUNTY");
		}
		if( e.getSource() == rbNorth ) { this.sTownship = "N"; }
		if( e.getSource() == rbSouth ) { this.sTownship = "S"; }
		if( e.getSource() == rbEast ) { this.sRange = "E"; }
		if( e.getSource() == rbWest ) { this.sRange = "W"; }

		// Rebuilding here lets a direction change apply to numbers already entered: township 12,
		// range 5 and section 0 with N chosen give a query with
		// iTownship=12&sTownship=N&iRange=5&sRange=W and no iSection; if township or range is 0,
		// sPath is left unchanged.
		if( e.getSource() == rbNorth || e.getSource() == rbSouth || e.getSource() == rbEast || e.getSource() == rbWest ) {
			if( this.iTownship > 0 && this.iRange > 0 && iSection > 0 ) {
				this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sType=DST&iTownship="+this.iTownship+"&sTownship="+this.sTownship+"&iRange="+this.iRange+"&sRange="+this.sRange+"&iSection="+this.iSection;
			}
			else
			if( this.iTownship > 0 && this.iRange > 0 ) {
				this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sType=DST&iTownship="+this.iTownship+"&sTownship="+this.sTownship+"&iRange="+this.iRange+"&sRange="+this.sRange;
			}
		}

		// Guarded on sCounty because the menu array exists only when counties were read; clicking
		// a county builds its query and searches straight away.
		for( int i=0;sCounty != null && i<sCounty.length;i++ ) {
			if( e.getSource() == this.menu[i] ) {
				sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sCounty="+sCounty[i][1];
				search();
			}
		}

		if( e.getSource() == btnSelect ) { selectHeader(); }

		if( iClose == 0 ) { setWidgets(); }		// Make sure the Frame has not been closed.
		// close runs last because it nulls widgets and sets iClose, while the checks and
		// setWidgets above still need the live fields.
		if( e.getSource() == btnClose ) { close(); }
	}

//  Event : FocusLost
	protected void focusLost(FocusEvent e) {
		// iType 1 marks that focus left one of the three numeric fields.
		int iType = 0;
		String sMessage = "";
		String sValue = "";

		if( e.getSource() == txtText ) {
			// Empty text leaves sPath as it was; otherwise the selected radio button decides which
			// query is built.
			if( txtText.getText().length() > 0 ) {
				if( rbAPI.isSelected() ) {
					// The API text is normalised, written back to the field, and the same value
					// goes, URL-encoded, into the query.
					sValue = cmnString.convertToAPI( txtText.getText() );
					txtText.setText( sValue );
					this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sType=DST&sAPI="+URLEncoder.encode( sValue, StandardCharsets.UTF_8 );
				}
				else if( rbLease.isSelected() ) {
					// URL encoding keeps the typed text inside one parameter: "SMITH A" is sent as
					// "SMITH+A".
					this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sType=DST&sLease="+URLEncoder.encode( txtText.getText(), StandardCharsets.UTF_8 );
				}
				else if( rbField.isSelected() ) {
					this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sField="+URLEncoder.encode( txtText.getText(), StandardCharsets.UTF_8 );
				}
			}
		}

		if( e.getSource() == txtTownship ) {
			iType = 1;
			sValue = this.txtTownship.getText();
			sMessage = "Township Value is a Numeric Field";
		}
		if( e.getSource() == txtRange ) {
			iType = 1;
			sValue = this.txtRange.getText();
			sMessage = "Range Value is a Numeric Field";
		}
		if( e.getSource() == txtSection ) {
			iType = 1;
			sValue = this.txtSection.getText();
			sMessage = "Section Value is a Numeric Field";
		}

		if( iType == 1 ) {
			// On non-numeric input a dialog is shown, and the stored number and sPath stay
			// unchanged.
			if( !cmnString.isNumeric( sValue ) ) {
				JOptionPane.showMessageDialog( null, sMessage, "ERROR", JOptionPane.ERROR_MESSAGE );
			}
			else {
				// Only the field that lost focus is parsed; the other two keep their stored
				// values.
				if( e.getSource() == txtTownship ) { this.iTownship = cmnString.stringToInt( this.txtTownship.getText() ); }
				if( e.getSource() == txtRange ) { this.iRange = cmnString.stringToInt( this.txtRange.getText() ); }
				if( e.getSource() == txtSection ) { this.iSection = cmnString.stringToInt( this.txtSection.getText() ); }
				// With township 12 S, range 5 W and section 20, the query ends in
				// iTownship=12&sTownship=S&iRange=5&sRange=W&iSection=20; with section 0 the
				// iSection part is left off.
				if( this.iTownship > 0 && this.iRange > 0 && iSection > 0 ) {
					this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sType=DST&iTownship="+this.iTownship+"&sTownship="+this.sTownship+"&iRange="+this.iRange+"&sRange="+this.sRange+"&iSection="+this.iSection;
				}
				else
				if( this.iTownship > 0 && this.iRange > 0 ) {
					this.sPath = "http://db.example/ords/iqstrat.dst_well_headers_pkg.getXML?sType=DST&iTownship="+this.iTownship+"&sTownship="+this.sTownship+"&iRange="+this.iRange+"&sRange="+this.sRange;
				}
			}
		}
	}
}
