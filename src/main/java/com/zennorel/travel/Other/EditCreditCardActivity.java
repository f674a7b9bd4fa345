/*
 * Adds or edits a bank card stored for the person record held by DataBaseManager. An "id" extra
 * selects edit mode: the card is loaded, its fields are prefilled and the delete button works.
 * Without that extra the screen starts empty and the delete button is hidden. The bank name is
 * picked from a string-array list shown in a dialog. The complete button validates the input,
 * writes the card and finishes.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.data.CreditCard;
import com.zennorel.data.Personal;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.CreditCardValidator;

public class EditCreditCardActivity extends TravelBaseActivity {

	EditText editText4name;
	TextView editText4nameOfBank;
	EditText editText4ID;
	Button button4Clean;
	String id;
	DataBaseManager dbm;
	Personal person;
	CreditCard cc;
	String[] banks;
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.edit_credit_card_layout);
		this.dbm=DataBaseManager.getDbManager(this);
		this.person=dbm.getPersonal();
		// A non-null id means an existing card is being edited; the same id is the key deleted
		// before the edited card is inserted again.
		id=this.getIntent().getStringExtra("id");
		this.button4Clean=(Button) this.findViewById(R.id.button4Clean);
		TextView title=(TextView) this.findViewById(R.id.nav_title);
		if(this.id!=null){
			cc=this.dbm.getCreditCard(id);			
			title.setText(this.cc.name);
			this.findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletes using the loaded card and the owner's ID card number, then closes
					// without saving.
					dbm.deleteCreditCard(cc, person.idcardID);
					finish();
				}
			});
		}else{
			title.setText(getIntent().getStringExtra("title"));
			this.findViewById(R.id.deleteButton).setVisibility(View.GONE);
		}
		this.editText4name=(EditText) this.findViewById(R.id.editText4name_);
		this.editText4nameOfBank=(TextView) this.findViewById(R.id.editText4nameOfBank_);
		this.editText4nameOfBank.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(EditCreditCardActivity.this);
				View view = getLayoutInflater().inflate(R.layout.itembank, null);
				ListView listView = (ListView) view.findViewById(R.id.listviewitem);
				// Reloaded each time the picker opens; the clicked row's position indexes straight
				// into this same array in onItemClick.
				banks=getResources().getStringArray(R.array.bank_name);
				ArrayAdapter adapter = new ArrayAdapter(EditCreditCardActivity.this,R.layout.dialog_item,R.id.item_texttiem,banks);

				listView.setAdapter(adapter);
				listView.setDivider(null);//去下划线
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					/**
					 * adapterView 代表listView， view为点击的view 对象 position下标 id 为主键
					 */
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						//按点击的下标取出银行名称
						String temp = banks[position];
						editText4nameOfBank.setText(temp);
						if(dialog != null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
				});
				//将自定义view 传递给Alertdialog 从而实现布局的替换
				dialog = builder.create();
				dialog.show();
				dialog.getWindow().setContentView(view);
			}
		});
		
		
		
		this.button4Clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// editText4ID is assigned further down in onCreate; the listener reads the field
				// only when tapped, and by then it is set.
				editText4ID.setText("");
			}
		});
		this.editText4ID=(EditText) this.findViewById(R.id.editText4ID_);
		this.editText4ID.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Shows the clear button only while the card number has text. Prefilling an edited
                // card below also fires this, so the button appears.
                if(editText4ID.getText().length()>0){
                	button4Clean.setVisibility(View.VISIBLE);
                }else{
                	button4Clean.setVisibility(View.INVISIBLE);
                }
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		if(this.cc!=null){
			this.editText4name.setText(cc.name);
			this.editText4nameOfBank.setText(cc.nameOfBank);
			this.editText4ID.setText(cc.id);
		}
		this.findViewById(R.id.completeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CreditCard c=new CreditCard();
				String temp=editText4name.getText().toString();
				c.name=temp;
				temp=editText4ID.getText().toString();
				// Checks run in order: the card number is present, CreditCardValidator accepts it,
				// and a bank is chosen. The first failure toasts and returns without saving. The
				// holder name is saved as typed, even when empty.
				if(temp==null||"".equals(temp)){
					Toast.makeText(EditCreditCardActivity.this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!CreditCardValidator.checkCreditCardID(temp)){
					Toast.makeText(EditCreditCardActivity.this, "请输入正确的银行卡号码", Toast.LENGTH_SHORT).show();
					return;
				}
				c.id=temp;
				temp=editText4nameOfBank.getText().toString();
				if(temp==null||"".equals(temp)){
					Toast.makeText(EditCreditCardActivity.this, "所属银行不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				c.nameOfBank=temp;
				//仅当id不为空时，先删除原记录，后插入新记录
				if(id!=null&&!"".equals(id)){
					dbm.deleteCreditCard(id);
				}
				// The old row is removed by its original id, so changing the card number while
				// editing does not leave the old card behind.
				dbm.insertCreditCard(c, person.idcardID);
				EditCreditCardActivity.this.finish();
			}
		});
	}
}
