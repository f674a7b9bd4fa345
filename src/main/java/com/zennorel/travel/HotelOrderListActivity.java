/*
 * Lists orders read from the local database in a ListView, highest orderId first. onCreate loads
 * the orders, turns each one into a map row in mListItems, and only then builds the BitmapAdapter
 * over those rows. The adapter's from-keys must therefore match the keys put in addListViewItems.
 * The empty-state view tellNull is shown when no rows were built. Tapping any row opens
 * OrderDetailActivity, and showProgressDialog keeps a single cancelable dialog whose cancel sets
 * mFlag to -1.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.ScrollLayout;
import com.zennorel.data.Order;
import com.zennorel.sqlite.DataBaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class HotelOrderListActivity extends TravelBaseActivity {
	     
	/**
	 * Holds one map per order, keyed by the adapter's from-names; rows are only ever appended.
	 */
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	ScrollLayout mBillsLayout;
	Vector<Order> orders;
    Vector<String> mBillsTitle = new Vector<String>();
    int mCurIndex = 0;
    int mCurBillIndex = 0;
    /**
     * Starts true and is not changed in this class, so tellNull's visibility depends only on
     * whether any rows exist.
     */
    boolean getLocalData = true;
    String title=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);	
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.orderlist_layout);         
        // The 2 is passed straight to getOrderList, and the second argument is an ordering clause
        // that puts the highest orderId first.
        orders = DataBaseManager.getDbManager(this).getOrderList(2, "order by orderId desc");
        addListViewItems(orders);
        setListViewAdapter();
        if(mListItems.size()>0||!getLocalData){
        	findViewById(R.id.tellNull).setVisibility(View.INVISIBLE);
        }else{
        	findViewById(R.id.tellNull).setVisibility(View.VISIBLE);
        }
    }
  
  public void setListViewAdapter(){
	  // With no orders, the list gets no adapter and no click listener, and only the tellNull view
	  // explains the empty screen.
	  if(orders==null||orders.size()==0){
		  return;
	  }
	  mListItemAdapter = new BitmapAdapter(null,this,mListItems,R.layout.order_item,
	    		new String[]{"tid","journey","price","order_time"},
		 			    new int[]{R.id.tid,R.id.journey,R.id.price,R.id.order_time});
	  ListView listView = (ListView) findViewById(R.id.orderListview);	
	  listView.setAdapter(mListItemAdapter);
	  listView.setOnItemClickListener(listViewlistener);
	}
	
	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> l,View v,int pos,long id){
			// No extra is added, so the detail screen is not told which row was tapped.
			Intent intent = new Intent(HotelOrderListActivity.this,OrderDetailActivity.class);
    		startActivity(intent);
		}};

	public void addListViewItems(Vector<Order> orders){
		if(orders==null||mListItems == null)return;
		for(int i=0;i<orders.size();i++){ 	   
			HashMap<String, Object> item = new HashMap<String, Object>();
			Order order=orders.get(i);
			item.put("tid", order.orderId);
			// The journey text is looked up in the order's description under the key "TitileName".
			item.put("journey", order.getDescription().get("TitileName"));
			item.put("price", order.price);
			item.put("order_time", order.orderTime);
	    	    mListItems.add(item);
		}
	}

    private CustomProgressDialog mProgressDlg = null;   	
    BitmapAdapter mListItemAdapter=null; 
   
	public void showProgressDialog(){		
		try{
			  findViewById(R.id.nodata).setVisibility(View.INVISIBLE);
		     // Only the first call builds and shows the dialog. mProgressDlg is not cleared in
		     // this class, so a later call does nothing.
		     if(mProgressDlg==null){         
		       	mProgressDlg=CustomProgressDialog.createDialog(this);
		       	mProgressDlg.setMessage("加载中...");
		       	mProgressDlg.setCancelable(true);
		       	mProgressDlg.show();
		       	mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener(){
	                public void onCancel(DialogInterface dialog) {
	                	   mFlag=-1;
	                }
		        });
		     }
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
	}
	
	int mFlag;

}
