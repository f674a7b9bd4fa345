/*
 * Shows a sectioned list of city names, or train station names when the static isTrain flag is
 * set, and lets the user pick one by tapping a row, by typing Chinese characters or pinyin letters
 * into a filter box, by dragging along a letter sidebar, or by tapping the located current city.
 * Typed text flows through cityChange, which swaps the list behind CityAdapter; every pick goes
 * through sureChoose, which passes the name and the caller's "select" value to the static
 * SelectCityListener and closes the screen. The reload button starts PageTask, which reads the GPS
 * fix, reverse-geocodes it with the AMap Geocoder and stores the city in curCity and the shared
 * Config.theGPScity. isTrain must be set before the activity is created and is reset to false on
 * each exit path handled here.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.geocoder.Geocoder;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Implements the editor-action callback so that the keyboard's action key on the input box submits
 * the typed text like the search button does.
 */
public class SelectCityAcitvity extends TravelBaseActivity implements
		EditText.OnEditorActionListener {
	/**
	 * Holds this activity so that getLocatingCity and updateWithNewLocation, which run on
	 * background threads, can reach the location service and build the Geocoder.
	 */
	private SelectCityAcitvity context = null;

	static final int START_STATION_CITY = 4;
	/* 选择终点城市 */
	static final int END_STATION_CITY = 5;
	Handler handler = null;
	CityAdapter adapter;
	ListView listView;
	/**
	 * Static, so it is read both by the next instance's onCreate and by its adapter; it must be
	 * set before launching, and is cleared on back, on the title-bar back button and after a
	 * successful pick.
	 */
	public static boolean isTrain = false;
	String curCity = "郑州";// 定位城市
	/**
	 * Static and shared by all instances; if it is null, sureChoose does nothing for a valid city
	 * and the screen stays open.
	 */
	static SelectCityListener cityListener;
	Button clearBtn;// 清空按钮
	Button search_btn;// 搜索按钮
	EditText fromView;// 城市输入框

	public static SelectCityListener getCityListener() {
		return cityListener;
	}

	/**
	 * Register the listener before starting the activity, or picks will neither be reported nor
	 * close the screen.
	 */
	public static void setCityListener(SelectCityListener cityListener) {
		SelectCityAcitvity.cityListener = cityListener;
	}

	/**
	 * 获取当前城市回调
	 */
	public interface SelectCityListener {
		/**
		 * select carries back the intent's "select" extra unchanged, so the caller can tell which
		 * of its fields asked for the city.
		 */
		public void theCity(String city, int select);// 当选择城市时，返回被选城市，
														// 以及标识被选城市的ID
	}

	TextView curCityTV;
	String compareCity = "";// 传输过来的城市
	/**
	 * Returned to the listener when the title-bar back button is used, so the caller's field keeps
	 * its old value; skipped when null or empty.
	 */
	String lastCity = "";// 最后传输的城市，
	/**
	 * Captured from the first freshly inflated row in getView and reapplied to ordinary rows,
	 * because header rows overwrite the padding of recycled views.
	 */
	int paddingTop = 0, paddingBottom = 0, paddingLift = 0;// item背景填充
	/**
	 * Defaults to 4, the same value as START_STATION_CITY, when the intent has no "select" extra.
	 */
	int selectEdit = 0;

	/**
	 * Layout that the code relies on: index 0 is the "热门城市" header followed by hot cities, then
	 * each single uppercase letter is a section header followed by its names; headers are
	 * recognised only by matching [A-Z] or equalling "热门城市", and names may repeat across sections,
	 * such as 郑州 at index 1 and again under Z.
	 */
	String[] cityName = { "热门城市", "郑州", "北京", "广州", "上海", "深圳", "杭州", "厦门",
			"成都", "长沙", "重庆", "昆明", "A", "阿坝", "阿拉善盟", "阿勒泰", "阿里", "安康",
			"安庆", "鞍山", "安顺", "安阳", "澳门", "B", "白城", "百色", "白沙", "白山",
			"白银", "保定", "宝鸡", "保山", "保亭", "包头", "巴彦淖尔", "巴中", "巴州", "北海",
			"北京", "蚌埠", "本溪", "毕节", "滨州", "博州", "亳州", "C", "沧州", "长春", "常德",
			"昌都", "昌吉", "昌江", "长沙", "长治", "常州", "巢湖", "朝阳", "潮州", "承德",
			"成都", "澄迈", "郴州", "赤峰", "池州", "重庆", "崇左", "楚雄", "滁州", "D", "大理",
			"大连", "丹东", "儋州", "大庆", "大同", "大兴安岭", "达州", "德宏", "德阳", "德州",
			"定安", "定西", "迪庆", "东方", "东莞", "东营", "E", "鄂尔多斯", "恩施", "鄂州", "F",
			"防城港", "佛山", "抚顺", "阜新", "阜阳", "福州", "抚州", "G", "甘南", "赣州", "甘孜",
			"格尔木", "广安", "广元", "广州", "贵港", "桂林", "贵阳", "果洛", "固原", "H",
			"哈尔滨", "海北", "海东", "海口", "海南", "海西", "哈密", "邯郸", "杭州", "汉中",
			"鹤壁", "河池", "合肥", "鹤岗", "黑河", "衡水", "衡阳", "和田", "河源", "菏泽",
			"贺州", "红河", "淮安", "淮北", "怀化", "淮南", "黄冈", "黄山", "黄石", "呼和浩特",
			"惠州", "葫芦岛", "呼伦贝尔", "湖州", "J", "佳木斯", "吉安", "江门", "焦作", "嘉兴",
			"嘉峪关", "揭阳", "吉林", "济南", "金昌", "晋城", "济源", "景德镇", "荆门", "荆州",
			"金华", "济宁", "晋中", "锦州", "九江", "酒泉", "鸡西", "K", "昆明", "开封", "喀什",
			"克拉玛依", "克州", "L", "来宾", "莱芜", "廊坊", "兰州", "拉萨", "乐东", "乐山",
			"凉山", "连云港", "聊城", "辽阳", "辽源", "丽江", "临沧", "临汾", "临高", "陵水",
			"临夏", "临沂", "林芝", "丽水", "六安", "六盘水", "柳州", "陇南", "龙岩", "娄底", "漯河", "洛阳",
			"泸州", "吕梁", "M", "马鞍山", "茂名", "眉山", "梅州", "绵阳", "牡丹江", "N",
			"南昌", "南充", "南京", "南宁", "南平", "南通", "南阳", "那曲", "宁波", "内江",
			"宁德", "怒江", "P", "盘锦", "攀枝花", "平顶山", "平凉", "萍乡", "莆田", "濮阳",
			"Q", "黔东南", "潜江", "黔南", "黔西南", "青岛", "庆阳", "清远", "秦皇岛", "钦州",
			"琼海", "琼中", "齐齐哈尔", "七台河", "泉州", "曲靖", "衢州", "R", "日喀则", "日照",
			"S", "三门峡", "三明", "三亚", "上海", "商洛", "商丘", "上饶", "山南", "汕头",
			"汕尾", "韶关", "绍兴", "邵阳", "神龙架", "沈阳", "深圳", "石河子", "石家庄", "十堰",
			"石嘴山", "双鸭山", "朔州", "四平", "松原", "绥化", "遂宁", "随州", "苏州", "宿迁", "宿州",
			"T", "塔城", "泰安", "台湾", "太原", "台州", "泰州", "唐山", "天津", "天门", "天水",
			"铁岭", "铜川", "通化", "通辽", "铜陵", "铜仁", "吐鲁番", "屯昌", "W", "万宁", "潍坊",
			"威海", "渭南", "文昌", "文山", "温州", "乌海", "武汉", "乌兰察布", "乌鲁木齐", "武威",
			"无锡", "芜湖", "吴忠", "五指山", "梧州", "X", "厦门", "西安", "香港", "湘潭", "湘西",
			"襄阳", "襄樊", "咸宁", "仙桃", "咸阳", "孝感", "锡林郭勒", "兴安盟", "邢台", "西宁",
			"新乡", "信阳", "新余", "忻州", "西沙", "西双版纳", "宣城", "许昌", "徐州", "Y", "雅安",
			"延安", "延边", "盐城", "阳江", "杨凌", "阳泉", "扬州", "宜宾", "宜昌", "宜春", "伊春",
			"伊犁", "银川", "营口", "鹰潭", "烟台", "益阳", "永州", "岳阳", "榆林", "运城", "云浮",
			"玉树", "玉溪", "玉林", "Z", "杂多县", "赞皇县", "枣强县", "枣阳", "枣庄", "泽库县",
			"增城", "曾都区", "泽普县", "泽州县", "札达县", "扎赉特旗", "扎兰屯", "扎鲁特旗",
			"扎囊县", "张北县", "张店区", "章贡区", "张家港", "张家界", "张家口", "漳平", "漳浦县",
			"章丘", "樟树", "张湾区", "彰武县", "漳县", "张掖", "漳州", "长子县", "湛河区", "湛江",
			"站前区", "沾益县", "诏安县", "召陵区", "昭平县", "肇庆", "昭通", "赵县", "昭阳区",
			"招远", "肇源县", "肇州县", "柞水县", "柘城县", "浙江", "镇安县", "振安区", "镇巴县", "正安县", "正定县",
			"正定新区", "正蓝旗", "正宁县", "蒸湘区", "正镶白旗", "正阳县", "郑州", "镇海区", "镇江",
			"浈江区", "镇康县", "镇赉县", "镇平县", "振兴区", "镇雄县", "镇原县", "志丹县", "治多县",
			"芝罘区", "枝江", "芷江侗族自治县", "织金县", "中方县", "中江县", "钟楼区", "中牟县",
			"中宁县", "中山", "中山区", "钟山区", "钟山县", "中卫", "钟祥", "中阳县", "中原区",
			"周村区", "周口", "周宁县", "舟曲县", "舟山", "周至县", "庄河", "诸城", "珠海",
			"珠晖区", "诸暨", "驻马店", "准格尔旗", "涿鹿县", "卓尼", "涿州", "卓资县",
			"珠山区", "竹山县", "竹溪县", "株洲", "株洲县", "淄博", "子长县",
			"淄川区", "自贡", "秭归县", "紫金县", "自流井区", "资溪县", "资兴", "资阳" };

	/**
	 * Uses the same header layout as cityName and is used instead of it wherever isTrain is true;
	 * its entries are not checked by sureChoose.
	 */
	String[] trainName = { "热门城市", "郑州", "北京", "广州", "上海", "深圳", "杭州", "厦门",
			"成都", "长沙", "重庆", "昆明", "A", "鞍山", "安阳", "安阳东", "安庆", "安庆西",
			"安康", "安顺", "阿克苏", "阿里河", "B", "北京", "北京北", "北京东", "北京南",
			"北京西", "本溪", "保定", "保定东", "蚌埠", "宝鸡", "白山乡", "亳州", "北海",
			"白银市", "白银西", "百色", "白山市", "包头", "包头北", "包头东", "包头西", "C",
			"沧州", "长沙", "长沙南", "常州", "承德", "承德东", "常德", "郴州", "郴州西", "巢湖",
			"赤峰", "赤峰东", "赤峰西", "沧州", "潮州", "池州", "崇左", "楚雄", "滁州", "朝阳",
			"昌吉", "成都", "成都南", "D", "丹东", "东营", "大同", "大同东", "德州", "大庆", "德阳", "达州",
			"大理", "定西", "东营", "东通化", "大连", "东莞", "东莞东", "E", "鄂州", "F",
			"抚顺北", "防城港", "阜新", "阜阳", "福州", "福州南", "佛山", "G", "广州", "广州北",
			"广州东", "广州南", "桂林", "桂林北", "赣州", "赣州东", "广安", "广元", "贵港", "巩义",
			"巩义南", "固原", "贵阳", "贵阳北", "贵阳南", "H", "海口", "邯郸", "邯郸东", "惠州",
			"惠州西", "淮南", "衡山西", "衡阳", "衡阳东", "衡阳西", "淮安", "淮安南", "菏泽",
			"黄石", "黄石东", "哈密", "汉中", "鹤壁", "鹤壁东", "鹤岗", "黑河", "衡水", "河源",
			"贺州", "淮北", "怀化", "华山", "华山北", "黄山", "惠州", "惠州西", "葫芦岛",
			"葫芦岛北", "汉口", "哈尔滨", "哈尔滨东", "合肥", "合肥西", "杭州", "杭州南", "呼和浩特",
			"J", "锦州", "锦州南", "济宁", "吉林西", "焦作", "嘉兴", "嘉兴南", "金华南",
			"金华西", "景德镇", "九江", "揭阳", "佳木斯", "酒泉", "吉安", "吉安南", "嘉峪关",
			"金昌", "晋城", "晋城北", "荆门", "鸡西", "济源", "济南", "济南东", "K", "喀什",
			"开封", "昆明", "昆明南", "昆明西", "L", "拉萨", "辽阳", "洛阳", "洛阳东", "洛阳龙门",
			"廊坊", "临沂", "临沂北", "灵宝", "灵宝西", "柳州", "聊城", "连云港", "连云港东",
			"丽水", "乐山", "耒阳", "耒阳西", "六安", "娄底", "来宾", "莱芜东", "莱芜西",
			"辽源", "丽江东", "临汾", "丽水", "六盘水", "柳州", "龙岩", "漯河", "兰州", "兰州东",
			"兰州西", "M", "茂名", "茂名东", "马鞍山", "绵阳", "渑池", "牡丹江", "梅州", "眉山",
			"梅州", "N", "南通", "南阳", "南充", "南充东", "南平", "南平南", "那曲", "内江",
			"内江南", "南京", "南京南", "南京西", "南昌", "南宁", "宁波", "宁波东", "P",
			"平顶山", "平顶山西", "攀枝花", "盘锦", "盘锦北", "平凉", "平凉南", "萍乡", "莆田",
			"Q", "秦皇岛", "衢州", "齐齐哈尔", "清远", "衢州", "曲靖", "钦州", "钦州东", "青岛",
			"泉州", "泉州东", "R", "日照", "S", "石景山南", "上海", "上海虹桥", "上海南",
			"上海西", "深圳", "深圳北", "深圳西", "韶关", "绍兴", "石河子", "三门峡", "三门峡南",
			"三门峡西", "三亚", "商丘", "商丘南", "三明", "商洛", "上饶", "邵阳", "十堰", "朔州",
			"四平", "绥化", "遂宁", "随州", "宿州", "松原", "双鸭山", "石嘴山", "沈阳", "沈阳北",
			"沈阳东", "沈阳南", "沈阳西", "厦门", "厦门北", "石家庄", "石家庄北",
			"苏州", "苏州新区", "苏州园区", "T", "塘沽", "天津",
			"天津北", "天津西", "台州", "天水", "泰州", "铁岭", "通辽", "通辽北", "通化", "铜陵东",
			"铜仁", "天门", "太原", "太原北", "太原东", "唐山", "唐山北", "W", "潍坊", "威海",
			"温州", "温州南", "渭南北", "渭南镇", "芜湖", "乌海", "乌海北", "乌海西", "武威",
			"武威南", "梧州", "渭南", "渭南北", "武昌", "武汉", "乌鲁木齐", "无锡", "无锡新区",
			"X", "西安北", "西宁", "徐州", "邢台", "邢台东", "兴安", "新乡", "新乡东", "襄樊",
			"许昌", "新余", "湘潭", "咸阳", "信阳", "信阳东", "咸宁", "咸宁北", "孝感", "孝感北",
			"新余", "忻州", "宣城", "西安", "西安南", "Y", "银川", "营口", "榆林", "延安",
			"盐城", "扬州", "岳阳", "岳阳东", "宜昌", "玉林", "宜宾", "宜宾", "益阳", "永州",
			"运城", "伊春", "阳泉", "阳泉北", "宜春", "鹰潭", "烟台", "Z", "淄博", "镇江", "湛江",
			"湛江西", "枣庄", "郑州东", "驻马店西", "株洲", "株洲西", "漳州东", "肇庆", "遵义" };
	/**
	 * 字母索引在列表中的位置
	 */
	HashMap<String, Integer> pyArray = new HashMap<String, Integer>();
	/**
	 * 用于界面更新
	 */
	ArrayList<String> cityArray = new ArrayList<String>();
	/**
	 * Holds the section picked by the last single-letter query; multi-letter pinyin input filters
	 * only this list, so it stays empty until a single letter has been typed.
	 */
	ArrayList<String> oldArray = new ArrayList<String>();

	private final Object mLock = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_dialog);
		context = this;
		selectEdit = getIntent().getIntExtra("select", 4);
		compareCity = getIntent().getStringExtra("compare");
		lastCity = getIntent().getStringExtra("city");

		// Maps each letter header to its index in whichever array is active, e.g. in city mode "A"
		// to 12 and "B" to 23; letters with no header are absent.
		if (isTrain) {
			for (int i = 0; i < trainName.length; i++) {
				if (trainName[i].matches("[A-Z]")) {
					pyArray.put(trainName[i], i);
				}
			}
		} else {
			for (int i = 0; i < cityName.length; i++) {
				if (cityName[i].matches("[A-Z]")) {
					pyArray.put(cityName[i], i);
				}
			}
		}

		listView = (ListView) findViewById(R.id.cityListView);
		curCityTV = (TextView) findViewById(R.id.textView2);
		// Shows the last located city if one has been stored, otherwise the default 郑州.
		if (!"".equals(Config.theGPScity)) {
			curCityTV.setText(Config.theGPScity);
		} else {
			curCityTV.setText(curCity);
		}
		clearBtn = (Button) findViewById(R.id.clear_text);
		search_btn = (Button) findViewById(R.id.city_search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is shown only while the box holds text, so this normally submits a
				// non-empty string.
				if (fromView.getText() != null) {
					sureChoose(fromView.getText().toString());
				}
			}
		});
		fromView = (EditText) findViewById(R.id.fromText1);
		fromView.setOnEditorActionListener(this);
		fromView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (fromView.getText().length() > 0) {
					clearBtn.setVisibility(View.VISIBLE);
					search_btn.setVisibility(View.VISIBLE);
					// Keeps the cursor at the end of the text after each change.
					Selection.setSelection(fromView.getText(), fromView
							.getText().length());
				} else {
					clearBtn.setVisibility(View.INVISIBLE);
					search_btn.setVisibility(View.GONE);
				}
				// Runs on every change, including the clear button setting "", which restores the
				// full list.
				cityChange(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		clearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fromView.setText("");
			}
		});
		indexLayout = (LinearLayout) findViewById(R.id.indexLayout);
		// indexArray holds the sidebar labels in child order; itemofIndexArray is filled in init
		// with header positions, and the touch handler uses the same index into both.
		indexArray = new ArrayList<TextView>();
		itemofIndexArray = new ArrayList<Integer>();
		for (int i = 0; i < indexLayout.getChildCount(); i++) {
			indexArray.add((TextView) indexLayout.getChildAt(i));
		}
		showIndex = (TextView) findViewById(R.id.showIndex);

		showTitle("选择城市");
		showRightButton().setVisibility(View.GONE);
		findViewById(R.id.reLoad).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(SelectCityAcitvity.this, "正常定位...",
						Toast.LENGTH_SHORT).show();
				// A new task per tap, since an AsyncTask instance can be executed only once.
				PageTask task = new PageTask();
				task.execute();
			}
		});
		findViewById(R.id.titlebar_line).setVisibility(View.INVISIBLE);
		findViewById(R.id.nav_home_view).setVisibility(View.INVISIBLE);
		Button rightButton = (Button) findViewById(R.id.nav_right_btn);
		rightButton.setVisibility(View.INVISIBLE);

		// Must run after the views and index lists above are set up, as it fills itemofIndexArray
		// and attaches the adapter and touch handlers.
		init();
	}

	LinearLayout indexLayout;
	ArrayList<TextView> indexArray;
	ArrayList<Integer> itemofIndexArray;
	TextView showIndex;

	@Override
	protected void onResume() {
		// Resets every sidebar label to size 12 whenever the screen returns to the foreground.
		if (indexLayout != null) {
			for (int i = 0; i < indexArray.size(); i++) {
				indexArray.get(i).setTextSize(12);
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and ends the looper thread started by getLocatingCity, so
		// callbacks no longer arrive after the activity is gone.
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		if (locationThread != null) {
			locationThread.quit();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		isTrain = false;
		super.onBackPressed();
	}

	@Override
	public void backButton() {
		// Overrides the base activity's back-button hook: the title-bar back button reports
		// lastCity before finishing, unlike the system back key, which only clears isTrain.
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (cityListener != null && lastCity != null
								&& !"".equals(lastCity)) {// 当返回时，返回之前的城市信息
							cityListener.theCity(lastCity, selectEdit);
						}
						isTrain = false;
						finish();
					}
				});
	}

	public void init() {
		if (isTrain) {
			for (int i = 0; i < trainName.length; i++) {
				if (trainName[i].matches("[A-Z]")
						|| "热门城市".equals(trainName[i])) {
					// Collects header positions in order, so in city mode the list starts 0, 12,
					// 23, 45 for 热门城市, A, B and C.
					itemofIndexArray.add(i);
				}
			}
		} else {
			for (int i = 0; i < cityName.length; i++) {
				if (cityName[i].matches("[A-Z]")
						|| "热门城市".equals(cityName[i])) {
					itemofIndexArray.add(i);
				}
			}
		}

		// Tapping the located city re-reads Config.theGPScity, which location callbacks may have
		// updated after the label was set, and submits it.
		curCityTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String city = "";
				if ("".equals(Config.theGPScity)) {
					city = curCity;
				} else {
					city = Config.theGPScity;
				}
				curCityTV.setText(city);
				if (cityListener != null) {
					sureChoose(city);
				}
			}
		});
		// Building the adapter fills cityArray with the active array, so isTrain must already be
		// final here.
		adapter = new CityAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from the adapter, so it returns the name in the currently filtered list;
				// tapping a header row is ignored by sureChoose.
				String city = (String) ((Adapter) parent.getAdapter())
						.getItem(position);
				sureChoose(city);
			}
		});
		findViewById(R.id.textView1).setPadding(12, 3, 0, 3);

		// 侧面索引点击
		indexLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Uses the first label's height as every row's height: with 20-pixel labels a
				// touch at y = 65 gives 65 / 20 = 3, the fourth label, and in city mode scrolls to
				// position 45, the C header.
				int hei = indexArray.get(0).getHeight();
				indexLayout.setBackgroundColor(Color.GRAY);
				int index = (int) event.getY() / hei;
				if (index >= 0 && index <= indexArray.size() - 1) {
					indexArray.get(index).setTextColor(
							Color.parseColor("#0099FF"));
					for (int i = 0; i < indexArray.size(); i++) {
						if (i != index)
							indexArray.get(i).setTextColor(Color.BLACK);
					}
					showIndex.setText(indexArray.get(index).getText()
							.toString());
					showIndex.setVisibility(View.VISIBLE);
					// The header positions come from the full array, so they match list rows only
					// while the list shows the unfiltered array.
					listView.setSelection(itemofIndexArray.get(index));
				} else {

					for (int i = 0; i < indexArray.size(); i++) {
						indexArray.get(i).setTextColor(Color.BLACK);
					}
					indexLayout.setBackgroundColor(Color.parseColor("#00000000"));

				}
				// On release, every label returns to black, the background is cleared and the
				// large letter overlay is hidden.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < indexArray.size(); i++) {
						indexArray.get(i).setTextColor(Color.BLACK);
					}
					indexLayout.setBackgroundColor(Color.parseColor("#00000000"));
					showIndex.setVisibility(View.GONE);
					return true;
				}
				// Consuming every event keeps move and up events coming to this listener for the
				// rest of the gesture.
				return true;
			}
		});
	}

	/**
	 * Rejects empty input with a prompt, ignores header names, and in city mode requires an exact
	 * match in cityName before reporting the choice.
	 */
	private void sureChoose(String city) {
		if (null != city && !"".equals(city)) {
			if (city.matches("[A-Z]") || "热门城市".equals(city)) {
				return;
			}
			boolean weHaveTheCity = false;
			// Always checks cityName, even in train mode, where the result is then ignored by the
			// test below.
			for (int i = 0; i < cityName.length; i++) {
				if (city.equals(cityName[i])) {
					weHaveTheCity = true;
					break;
				}
			}
			if (!weHaveTheCity && !isTrain) {
				Toast.makeText(this, "抱歉，我们暂没有收录该城市", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Only with a registered listener does a valid pick reset isTrain and close the
			// screen.
			if (cityListener != null) {
				cityListener.theCity(city, selectEdit);
				isTrain = false;
				finish();
			}
		} else {
			Toast.makeText(this, "请输入查询关键字", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (fromView.getText() != null) {
			sureChoose(fromView.getText().toString());
		}
		// Returning false leaves the editor action unconsumed, so the system's default handling
		// for it still runs after the check.
		return false;
	}

	/**
	 * 当GPS没有打开的情况
	 */
	public void tellGPSisOff() {
		Log.e("Robin", "GPS未开启");
		Toast.makeText(this, "请确认已开启手机定位", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当定位成功
	 */
	public void tellGPSisSuccess() {
		Log.e("Robin", "定位成功");
		Toast.makeText(this, "当前城市已定位成功，如有误，请重新定位",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当定位失败的情况
	 */
	public void tellGPSisFail() {
		Log.e("Robin", "GPS定位失败");
		Toast.makeText(this, "获取GPS信息出错，无网络或者GPS异常", Toast.LENGTH_SHORT)
				.show();

	}

	/**
	 * Runs on PageTask's worker thread; it works only when the GPS provider is enabled, and
	 * otherwise shows the "turn on location" prompt.
	 */
	public void getLocatingCity() throws Exception {
		String serviceName = Context.LOCATION_SERVICE;

		LocationManager locationManager = (LocationManager) context
				.getSystemService(serviceName);
		if (locationManager != null
				&& locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);

			// Asks for the best enabled provider for a fine, low-power fix.
			String provider = locationManager.getBestProvider(criteria, true);

			Location location = locationManager.getLastKnownLocation(provider);

			// Processes the cached fix at once, so PageTask can return a city without waiting; a
			// null cached fix shows the failure prompt.
			updateWithNewLocation(location);
			// Created once and reused on later reloads, so repeated taps do not start extra
			// threads.
			if (locationThread == null) {
				locationThread = new HandlerThread("locating");
				locationThread.start();
			}
			// Delivers updates at most every 2000 ms or 10 m on the locating thread's looper, so
			// the listener runs off the main thread and keeps updating curCity after PageTask has
			// finished.
			locationManager.requestLocationUpdates(provider, 2000, 10,
					locationListener, locationThread.getLooper());
		} else {
			tellGPSisOff();
		}
	}

	private HandlerThread locationThread;

	private final LocationListener locationListener = new LocationListener() {

		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		public void onProviderDisabled(String provider) {
			// A disabled provider is reported as a failed fix through the null branch.
			updateWithNewLocation(null);
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Takes the first geocoder result's locality; when it is null or empty, nothing stored
	 * changes.
	 */
	private void updateWithNewLocation(Location location) {
		List<Address> addList = null;

		if (location != null) {
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			Geocoder ge = new Geocoder(context);
			try {
				addList = ge.getFromLocation(lat, lng, 10);
				if (addList != null && addList.size() > 0) {
					Address ad = addList.get(0);
					String GPScity = "";
					GPScity = ad.getLocality();
					if (GPScity != null && !"".equals(GPScity)) {
						// Removes every 市 character, so 郑州市 becomes 郑州, matching the names in the
						// city arrays.
						GPScity = GPScity.replace("市", "");
						curCity = GPScity;
						// Also stored in the shared Config so other screens and the next launch of
						// this one show the same city.
						Config.theGPScity = curCity;
					}
				}
			} catch (AMapException e) {
				Log.e("Robin", e.toString());
			}

		} else {
			tellGPSisFail();
		}

	}

	/**
	 * 按输入的汉字或拼音过滤城市列表
	 * 
	 * @param s 输入的内容
	 */
	public void cityChange(CharSequence s) {
		// Null input falls back to the box's text and empty input leaves str as "", which the
		// empty branch below turns into a full list.
		String str = "";
		if (s == null) {
			str = fromView.getText().toString();// 为空输入的值
		} else if (s.length() == 0) {
			synchronized (mLock) {
				ArrayList<String> tmpCityAllArray = new ArrayList<String>(
						cityArray);// 列表中所有对象
			}
		} else {
			str = s.toString();
		}
		if (str == null) {
			cityArray.clear();
			synchronized (mLock) {
				if (isTrain) {
					for (int i = 0; i < trainName.length; i++) {
						cityArray.add(trainName[i]);
					}
				} else {
					for (int i = 0; i < cityName.length; i++) {
						cityArray.add(cityName[i]);
					}
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			ArrayList<String> nameArray = new ArrayList<String>();
			// Upper-casing lets lower-case pinyin match the upper-case letter headers and
			// getPinYin output.
			str = str.toUpperCase();
			// Empty input rebuilds cityArray from the whole active array.
			if ("".equals(str)) {
				cityArray.clear();
				if (isTrain) {
					for (int i = 0; i < trainName.length; i++) {
						cityArray.add(trainName[i]);
					}
				} else {
					for (int i = 0; i < cityName.length; i++) {
						cityArray.add(cityName[i]);
					}
				}
			} else if (str.matches("[A-Z]")) {
				int j = 0;
				// Letters without a section, such as "I", fall back to 0 and yield the hot cities.
				// pyArray holds source-array indexes, so the section is read from the source array.
				if (pyArray.get(str) != null) {
					j = pyArray.get(str);
				}
				// Takes entries after the header until the next letter (the last section, Z, to the
				// end). In city mode "E" gives 鄂尔多斯, 恩施 and 鄂州.
				String[] source = isTrain ? trainName : cityName;
				for (int i = j + 1; i <= source.length; i++) {
					if (i == source.length || source[i].matches("[A-Z]")) {
						// Both fields now share one list, so if the box is next emptied, the
						// clear-and-refill above also refills oldArray with the whole array.
						cityArray = nameArray;
						oldArray = nameArray;
						break;
					}
					nameArray.add(source[i]);
				}
			} else {
				// Multi-letter input is treated as pinyin and matched against the section from the
				// last single-letter query.
				if (str.matches("[A-Z]+")) {
					char[] c = str.toCharArray();
					for (int i = 0; i < oldArray.size(); i++) {
						String sec = null;
						if (oldArray.get(i).length() >= c.length) {
							sec = getPinYin(oldArray.get(i)
									.substring(c.length - 1));
						}
						String subfes = oldArray.get(i);
						String fes = getPinYin(subfes);
						// Matches when the pinyin of the name, read from the character at the last
						// typed letter's position, starts with that letter: typing "ZZ" checks 州
						// in 郑州, whose pinyin ZHOU starts with Z, so 郑州 is kept.
						if (sec != null && sec.charAt(0) == c[c.length - 1]) {
							if (isTrain) {
								nameArray.add(subfes);
							} else {
								nameArray.add(subfes);
							}
						} else if (null != fes) {
							// Otherwise matches a full-pinyin prefix: "ZHE" is longer than 郑州, so
							// only its full pinyin ZHENGZHOU is checked, and it starts with ZHE.
							if (fes.startsWith(str)) {
								if (isTrain) {
									nameArray.add(subfes);
								} else {
									nameArray.add(subfes);
								}
							}
						}
					}
					cityArray = nameArray;
				} else {
					// Chinese input keeps names starting with it; text mixing other characters
					// matches no branch and leaves the list unchanged.
					if (str.matches("[\\u4E00-\\u9FA5]+")) {
						if (isTrain) {
							for (int i = 0; i < trainName.length; i++) {
								if (trainName[i].startsWith(str)) {
									// Removing before adding keeps one copy of a repeated name, at
									// its last place: typing 北 gives 北京 at 2, then 北海 at 37, then
									// 北京 again at 38, ending as 北海, 北京.
									nameArray.remove(trainName[i]);
									nameArray.add(trainName[i]);
								}
							}
						} else {
							for (int i = 0; i < cityName.length; i++) {
								if (cityName[i].startsWith(str)) {
									nameArray.remove(cityName[i]);
									nameArray.add(cityName[i]);
								}
							}
						}
						cityArray = nameArray;
					}
				}
			}
			// Called after every non-null branch, since several branches replace cityArray with a
			// new list.
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 返回字符串的拼音（大写、无声调），非汉字原样保留
	 * 
	 * @param src
	 * @return
	 */
	public static String getPinYin(String src) {
		// Converts character by character, e.g. 郑州 to ZHENGZHOU; letters, digits and other non-CJK
		// characters pass through unchanged.
		char[] chars = null;
		chars = src.toCharArray();
		String[] readings = new String[chars.length];
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String pinyin = "";
		try {
			for (char c : chars) {
				if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
					// Takes the first reading only, so a character with several readings always
					// uses the first one listed by pinyin4j.
					readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
					pinyin += readings[0];
				} else {
					pinyin += Character.toString(c);
				}
			}
			return pinyin;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// Reached only after a format error, returning whatever was converted before it.
		return pinyin;
	}

	/**
	 * Reads the outer cityArray on every call, so the activity changes what is shown by replacing
	 * or refilling that list and then calling notifyDataSetChanged.
	 */
	class CityAdapter extends BaseAdapter {
		CityAdapter adapter = this;

		public CityAdapter() {
			if (isTrain) {
				for (int i = 0; i < trainName.length; i++) {
					cityArray.add(trainName[i]);
				}
			} else {
				for (int i = 0; i < cityName.length; i++) {
					cityArray.add(cityName[i]);
				}
			}
		}

		@Override
		public int getCount() {
			return cityArray.size();
		}

		@Override
		public Object getItem(int position) {
			return cityArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when there is no view to recycle; otherwise the recycled
			// row's text is overwritten.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(parent
						.getContext());
				convertView = inflater.inflate(R.layout.tools_city_item, null);
				TextView tv = (TextView) convertView
						.findViewById(R.id.textView1);
				tv.setText(cityArray.get(position));
				// Read before any header styling, so these are the layout's own padding values.
				paddingTop = convertView.getPaddingTop();
				paddingBottom = convertView.getPaddingBottom();
				paddingLift = convertView.getPaddingLeft();
			} else {
				TextView tv = (TextView) convertView
						.findViewById(R.id.textView1);
				tv.setText(cityArray.get(position));
			}
			if (convertView != null) {
				// Both branches set background, padding and text colour, because a recycled row
				// may have been styled as the other kind.
				if (cityArray.get(position).matches("[A-Z]")
						|| "热门城市".equals(cityArray.get(position))) {
					convertView.setBackgroundColor(Color.parseColor("#8191A8"));
					convertView.setPadding(12, 3, 0, 3);
					TextView tv = (TextView) convertView
							.findViewById(R.id.textView1);
					tv.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					convertView
							.setBackgroundResource(R.drawable.city_listitem_bg);
					convertView.setPadding(paddingLift, paddingTop, 0,
							paddingBottom);
					TextView tv = (TextView) convertView
							.findViewById(R.id.textView1);
					tv.setTextColor(Color.parseColor("#000000"));
				}
			}
			return convertView;
		}
	}

	/**
	 * 异步定位当前城市
	 */
	class PageTask extends AsyncTask<String, Integer, String> {
		/**
		 * Runs on the main thread and shows the city found from the cached fix, or the previous
		 * curCity if none was found.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			curCityTV.setText(result);
		}

		@Override
		protected String doInBackground(String... params) {
			// Toasts shown while locating need a Looper on the calling thread, and a pool thread
			// may already have one from an earlier run.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			try {
				getLocatingCity();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns curCity as it stands once the cached fix is processed; later updates from
			// the listener change curCity without updating the label.
			return curCity;
		}
	}
}
