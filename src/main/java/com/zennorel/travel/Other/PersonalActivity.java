/*
 * Shows the stored personal profile and credit cards as a single list and links to the screens
 * that edit them. settingListViewData loads the rows from DataBaseManager into dataList, and
 * PersonalAdapter draws them. Row 0 is always the profile and every later row is one card. Each
 * row layout has its own holder class, which is kept in the view tag so recycled views can be
 * reused. onRestart clears and reloads the list, so edits made in the editor screens show up when
 * the user returns. The login control opens PersonalManagerActivity when Config.isLogined is set
 * and LoginActivity otherwise.
 */
package com.zennorel.travel.Other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.comment.Config;
import com.zennorel.data.CreditCard;
import com.zennorel.data.Personal;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.LoginActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalActivity extends TravelBaseActivity {

    private ListView listView = null;
    private Button  goToInsertButton = null;

    /**
     * Holds one map per row. The profile map is at index 0 and card maps follow in database order.
     * It is only filled by settingListViewData and cleared in onRestart.
     */
    private List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    DataBaseManager dbm = null;

    BaseAdapter adapter;

    /**
     * 联系信息页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_layout);

        findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToHome();
            }
        });

        //初始化视图
        goToInsertButton = (Button) findViewById(R.id.goToInsertButton);
        listView = (ListView) findViewById(R.id.listViewOfPersonal);
        // This field is read later by the add-card click handler, which checks the database when
        // it is clicked rather than when the list is built.
        dbm = DataBaseManager.getDbManager(this);
        settingListViewData();
        BaseAdapter adapter = new PersonalAdapter();
        listView.setAdapter(adapter);

        // The phone number is shown only when logged in. Otherwise the layout's default text
        // stays.
        if(Config.isLogined){
            TextView username = (TextView)findViewById(R.id.username);
            username.setText(Config.getPhoneNum());
        }

        findViewById(R.id.login).setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalActivity.this, Config.isLogined ? PersonalManagerActivity.class : LoginActivity.class);
                intent.putExtra("title", "登录");
                startActivity(intent);
            }
        });

    }

    //刷新页面
    @Override
    protected void onRestart() {
        super.onRestart();
        // The list must be cleared first, because settingListViewData only appends. Without it,
        // each return to this screen would add another profile row and another copy of every card.
        dataList.clear();
        settingListViewData();
        // A fresh adapter is set, which makes the ListView rebind every row from the reloaded
        // dataList.
        BaseAdapter ad = new PersonalAdapter();
        listView.setAdapter(ad);
    }

    /**
     * Appends the rows in a fixed order: the profile map first, then one map per card. For
     * example, with two stored cards dataList ends up with 3 entries.
     */
    private void settingListViewData(){
        //查询表数据
        DataBaseManager dbm = DataBaseManager.getDbManager(this);
        Personal p = dbm.getPersonal();
        // When no profile is stored, a blank Personal still fills row 0. This keeps the rule that
        // position 0 is the profile row, which getView relies on.
        if(p == null){
            p = new Personal();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("birthday",p.birthday);
        map.put("gender",p.gender);
        map.put("name",p.name);
        map.put("idcardID",p.idcardID);
        map.put("phoneNo",p.phoneNo);
        dataList.add(map);
        List<CreditCard> cs = dbm.getCreditCards();
        // A null or empty card list adds nothing, so the list then holds only the profile row.
        if(cs != null && cs.size()>0){
            for(CreditCard cc : cs){
                HashMap<String, Object> map1 = new HashMap<String, Object>();
                map1.put("id",cc.id);
                map1.put("idcardID",cc.idcardID);
                map1.put("name",cc.name);
                map1.put("nameOfBank",cc.nameOfBank);
                dataList.add(map1);
            }
        }
    }

    private class PersonalAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the ListView cannot tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row kind is chosen only by position: position 0 uses the profile layout and
            // holder, and any other position uses the card layout.
            if(position == 0){
                PersonalLayout itemLayout;
                if(convertView == null){
                    itemLayout = new PersonalLayout();
                    convertView = getLayoutInflater().inflate(R.layout.personal_item, null);
                    itemLayout.tv4Name = (TextView) convertView.findViewById(R.id.tv4Name);
                    itemLayout.tv4Birthday = (TextView) convertView.findViewById(R.id.tv4Birthday);
                    itemLayout.tv4Gender = (TextView) convertView.findViewById(R.id.tv4Gender);

                    itemLayout.tv4phoneNo = (TextView) convertView.findViewById(R.id.tv4phoneNo_);
                    itemLayout.tv4idcardID = (TextView) convertView.findViewById(R.id.tv4idcardID);
                    // The add-card button is wired only when the list has at most 3 rows, meaning
                    // the profile plus up to two cards. Otherwise it is hidden. The check runs
                    // only when this row is first inflated, so a recycled profile view keeps the
                    // choice made then.
                    if(getCount()<=3){
                        convertView.findViewById(R.id.addCreditCardButton).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This checks the database when the button is clicked, so a card
                                // cannot be added until a profile has been saved.
                                if(dbm.getPersonal() == null){
                                    Toast.makeText(PersonalActivity.this,"请先编辑个人信息",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent intent = new Intent(PersonalActivity.this, EditCreditCardActivity.class);
                                intent.putExtra("title", "添加信用卡");
                                startActivity(intent);
                            }
                        });
                    }else{
                        convertView.findViewById(R.id.addCreditCardButton).setVisibility(View.GONE);
                    }
                    convertView.findViewById(R.id.goEditButton).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalActivity.this, EditPersonalActivity.class);
                            startActivity(intent);
                        }
                    });
                    convertView.setTag(itemLayout);
                }else{
                    Object layout = convertView.getTag();
                    if(layout instanceof PersonalLayout){
                        itemLayout = (PersonalLayout)layout;
                    }else{
                        // A recycled view can carry the other row kind's holder, because profile
                        // and card rows share one ListView. Calling again with a null convertView
                        // forces a fresh inflate of the right layout.
                        return getView(position, null, parent);
                    }
                }
                if(getItem(position)!= null){
                    // The row map is read as string values, so every field is passed to setText as
                    // looked up, and a missing key gives null.
                    HashMap<String, String> item = (HashMap<String, String>) getItem(position);
                    itemLayout.tv4Birthday.setText(item.get("birthday"));
                    itemLayout.tv4idcardID.setText(item.get("idcardID"));
                    itemLayout.tv4Gender.setText(item.get("gender"));
                    itemLayout.tv4Name.setText(item.get("name"));
                    itemLayout.tv4phoneNo.setText(item.get("phoneNo"));
                }

            }else{
                CreditCardLayout itemLayout;
                if(convertView == null){
                    itemLayout = new CreditCardLayout();
                    convertView = getLayoutInflater().inflate(R.layout.creditcard_item, null);


                    itemLayout.tv4Name = (TextView) convertView.findViewById(R.id.tv4Name_);
                    itemLayout.tv4ID = (TextView) convertView.findViewById(R.id.tv4ID);
                    itemLayout.tv4nameOfBank = (TextView) convertView.findViewById(R.id.tv4NameOfBank);

                    convertView.setTag(itemLayout);
                }else{
                    Object layout = convertView.getTag();
                    if(layout instanceof CreditCardLayout){
                        itemLayout = (CreditCardLayout)layout;
                    }else{
                        return getView(position, null, parent);
                    }
                }
                if(getItem(position)!= null){
                    HashMap<String, String> item = (HashMap<String, String>) getItem(position);
                    itemLayout.tv4ID.setText(item.get("id"));
                    itemLayout.tv4Name.setText(item.get("name"));
                    itemLayout.tv4nameOfBank.setText(item.get("nameOfBank"));

                    // The card id is copied into a final local so the click handler opens the
                    // editor for this row's card. It then travels as the "id" extra.
                    final String id = item.get("id");

                    convertView.findViewById(R.id.goEditButton).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalActivity.this, EditCreditCardActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });
                }
            }
            // Rows alternate backgrounds by position: 0 and 2 get orderitem_bg_b, while 1 and 3
            // get orderitem_bg. This applies to both row kinds.
            if(position % 2 == 0){
                convertView.setBackgroundResource(R.drawable.orderitem_bg_b);
            }else{
                convertView.setBackgroundResource(R.drawable.orderitem_bg);
            }
            return convertView;
        }

        /**
         * Caches the profile row's text views so a recycled view does not repeat findViewById
         * lookups.
         */
        final class PersonalLayout{
            private TextView tv4Name;
            private TextView tv4Birthday;
            private TextView tv4Gender;
            private TextView tv4phoneNo;
            private TextView tv4idcardID;
        }

        /**
         * Caches the card row's text views. It is stored in the view tag and checked with
         * instanceof before reuse.
         */
        final class CreditCardLayout{
            private TextView tv4Name;
            private TextView tv4ID;
            private TextView tv4nameOfBank;
        }
    }

}
