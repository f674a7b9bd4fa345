/*
 * Shows the VIP services available to one membership tier and opens a detail screen for the
 * service the user taps. onCreate reads the tier code from the launching Intent into type, picks
 * the matching layout and title, then wires sixteen tappable views s1 to s16. Fifteen of them
 * start DealWithVIPService with a "title" extra and a "url" extra holding one of the HTML text
 * fields below. Four of those pick their text by the tier in type at click time, and s8 dials a
 * phone number instead. The text fields are plain instance strings, set when the activity is
 * constructed and never changed afterwards.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

/**
 * Activity for the tier-specific service list; the home handler uses backToHome, which this class
 * calls without defining and so inherits.
 */
public class DisplayVIPService extends TravelBaseActivity {

	// 系统：0移动钻卡 1移动金卡  2移动银卡
	String type = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework requires the super call before the layout is set; Activity throws if a
		// subclass skips it.
		super.onCreate(savedInstanceState);

		// Replaces the default "0" with the caller's value, so the launching Intent must carry a
		// string extra named "type". When the extra is absent, getStringExtra returns null and the
		// equals call on the next line is made on null.
		type = getIntent().getStringExtra("type");

		// Only "0", "1" and "2" select a layout. Each of the three layouts must contain nav_title,
		// nav_home_view and s1 to s16, because every lookup below assumes those ids exist in
		// whatever view was set here.
		if (type.equals("2")) {
			setContentView(R.layout.display_vipservice_silver_layout);
			((TextView) findViewById(R.id.nav_title)).setText("银卡可享服务");
		} else if (type.equals("1")) {
			setContentView(R.layout.display_vipservice_gold_layout);
			((TextView) findViewById(R.id.nav_title)).setText("金卡可享服务");
		} else if (type.equals("0")) {
			setContentView(R.layout.display_vipservice_diamond_layout);
			((TextView) findViewById(R.id.nav_title)).setText("钻卡可享服务");
		}

		// Home button in the navigation bar; it leaves this screen through the inherited
		// backToHome rather than finishing the activity here.
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});

		// Airport lounge entry. The text depends on the tier: with type "1" the intent carries
		// goldAirportLoungeInfo, which differs from the diamond and silver versions mainly in the
		// yearly free-visit count.
		findViewById(R.id.s1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("title", "机场贵宾厅服务");
				// Same three-way tier test as in onCreate. For any other code no "url" extra is
				// put, and the intent still starts with only its title.
				if (type.equals("2")) {
					intent.putExtra("url", silverAirportLoungeInfo);
				} else if (type.equals("1")) {
					intent.putExtra("url", goldAirportLoungeInfo);
				} else if (type.equals("0")) {
					intent.putExtra("url", diamondAirportLoungeInfo);
				}
				startActivity(intent);
			}
		});

		// Railway lounge text is shared by all tiers, so no tier test is needed.
		findViewById(R.id.s2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", railwayLoungeInfo);
				intent.putExtra("title", "火车站贵宾厅服务");
				startActivity(intent);
			}
		});

		findViewById(R.id.s3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", loungePriorityInfo);
				intent.putExtra("title", "营业厅优先办理");
				startActivity(intent);
			}
		});

		findViewById(R.id.s4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", priorityAccess10086Info);
				intent.putExtra("title", "10086优先接入服务");
				startActivity(intent);
			}
		});

		findViewById(R.id.s5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", priorityAccess12580Info);
				intent.putExtra("title", "12580优先接入服务");
				startActivity(intent);
			}
		});
		// Roaming activation entry: tier "2", "1" and "0" map to the silver, gold and diamond
		// texts. Those texts differ only in the weeks of roaming that can be opened quickly.
		findViewById(R.id.s6).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				if (type.equals("2")) {
					intent.putExtra("url", silverTravelActivationInfo);
				} else if (type.equals("1")) {
					intent.putExtra("url", goldTravelActivationInfo);
				} else if (type.equals("0")) {
					intent.putExtra("url", diamondTravelActivationInfo);
				}
				intent.putExtra("title", "国际及港澳台漫游快速开通服务");
				startActivity(intent);
			}
		});

		findViewById(R.id.s7).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", mobileRepairInfo);
				intent.putExtra("title", "手机终端维修服务");
				startActivity(intent);
			}
		});

		// Unlike the other entries, this one places a call and opens no detail screen.
		findViewById(R.id.s8).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Reads the account manager's number from the global Config.myInfo at click time,
				// so it reflects whatever was loaded there before the tap.
				String call = Config.myInfo.enStaffBill;
				// Falls back to 10086 unless the number is exactly 11 characters. A 10-character
				// value such as "1380000000" therefore dials 10086. For null, "".equals(call) is
				// false, call == null is true, and the short-circuit || skips the length call.
				if ("".equals(call) || call == null || call.length() != 11) {
					Utils.CallTelephoneToDIAL("10086", DisplayVIPService.this);
				} else {
					Utils.CallTelephoneToDIAL(call, DisplayVIPService.this);
				}
			}
		});

		// SIM card entry: the tier selects the free-replacement text, which is unlimited for
		// diamond, 3 per year for gold and 1 for silver.
		findViewById(R.id.s9).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				if (type.equals("2")) {
					intent.putExtra("url", silverSimCardInfo);
				} else if (type.equals("1")) {
					intent.putExtra("url", goldSimCardInfo);
				} else if (type.equals("0")) {
					intent.putExtra("url", diamondSimCardInfo);
				}
				intent.putExtra("title", "专属大容量SIM卡服务");
				startActivity(intent);
			}
		});

		// Upgrade text is the same for every tier and describes the deposits needed to move from
		// one tier to the next.
		findViewById(R.id.s10).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", membershipUpgradeInfo);
				intent.putExtra("title", "会员升级服务");
				startActivity(intent);
			}
		});

		// Points reward entry: the three texts are identical except for the reward multiplier,
		// which is 2 for diamond, 1.8 for gold and 1.5 for silver.
		findViewById(R.id.s11).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				if (type.equals("2")) {
					intent.putExtra("url", silverPointsRewardInfo);
				} else if (type.equals("1")) {
					intent.putExtra("url", goldPointsRewardInfo);
				} else if (type.equals("0")) {
					intent.putExtra("url", diamondPointsRewardInfo);
				}
				intent.putExtra("title", "积分奖励服务");
				startActivity(intent);
			}
		});

		// s12 to s16 are club and activity entries whose texts do not depend on the tier.
		findViewById(R.id.s12).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", golfClubInfo);
				intent.putExtra("title", "VIP高尔夫俱乐部");
				startActivity(intent);
			}
		});

		findViewById(R.id.s13).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", lectureHallInfo);
				intent.putExtra("title", "VIP大讲堂");
				startActivity(intent);
			}
		});

		findViewById(R.id.s14).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", tableTennisClubInfo);
				intent.putExtra("title", "VIP乒羽俱乐部");
				startActivity(intent);
			}
		});

		findViewById(R.id.s15).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", photographyClubInfo);
				intent.putExtra("title", "VIP摄影俱乐部");
				startActivity(intent);
			}
		});

		findViewById(R.id.s16).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayVIPService.this,
						DealWithVIPService.class);
				intent.putExtra("url", highEndClubhouseInfo);
				intent.putExtra("title", "VIP高雅会所俱乐部");
				startActivity(intent);
			}
		});

	}

	// 各项服务的说明文字（HTML），部分按钻卡、金卡、银卡区分
	String diamondAirportLoungeInfo = "\t为了减轻您商务出访、外出旅游的奔波劳累，全球通VIP俱乐部致力于为您提供便利的出行服务。目前已在国内80多家主要机场建立了全球通VIP俱乐部贵宾候机厅。我们为您提供贵宾服务：在贵宾厅休息、免费上网、茶点供应、更换登机牌及绿色通道服务。自成一体的环境让您远离大厅的喧闹，优雅舒适；使您可以惬意的享受登机前的私人时间。<br><br>"
			+ "\t需要提醒您的是：您抵达机场贵宾厅后，请根据全球通VIP俱乐部会籍管理中会员身份认证的方法验证您的VIP身份。<br><br>"
			+ "\t机场贵宾厅接待标准：每年可以享受免费服务12次，超出免费服务次数，对于国内航班，一类服务为2000分，二类服务为3000分；对于国际航班，一类服务为5000分，二类服务为8000分。<br><br>"
			+ "\t备注：①您可携带1位同行人员，随行人员可占用您的免费次数，当免费次数使用完毕后，随行人员使用机场贵宾厅时需扣除您相应积分，扣减标准按超出免费服务次数的扣除标准扣除同等积分；<br><br>"
			+ "\t②因全国机场条件不同，所提供的服务会有差异；<br><br>"
			+ "\t③一类服务指：贵宾厅休息、免费上网、茶点供应；二类服务指：一类服务和绿色通道登机、行李托运服务。<br><br>"
			+ "\t河南省内机场贵宾厅信息：<br>"
			+ "\t新郑机场贵宾候机厅：新郑国际机场候机厅一楼大厅东侧VIP贵宾厅2号厅<br>"
			+ "\t联系电话：13800000001 13800000002 <br><br>"
			+ "\t南阳机场贵宾候机厅：机场候机厅南侧<br>" + "\t联系电话：13800000003";

	/**
	 * HTML fragment for s6 on tier "0". The <br><br> pairs become paragraph breaks when the
	 * receiving screen renders the text as HTML.
	 */
	String diamondTravelActivationInfo = "  为了方便您出国漫游，在您漫游出访前可以免保证金，通过10086全球通VIP专席快速开通国际及港澳台漫游业务。<br><br>"
			+ "钻卡可以快速开通4周国际及港澳台漫游业务,如有其它特殊需求请与客户经理联系。";

	/**
	 * s9 text for tier "0"; the gold and silver variants keep the same second paragraph and change
	 * only the replacement allowance.
	 */
	String diamondSimCardInfo = "  您可免费选择大容量SIM卡，不限次数更换。<br><br>"
			+ "  注：须通过客户经理或在中国移动河南公司各地市主营业厅办理。";

	/**
	 * s11 text for tier "0"; only the "*2" multiplier line distinguishes it from
	 * goldPointsRewardInfo and silverPointsRewardInfo.
	 */
	String diamondPointsRewardInfo = "全球通VIP俱乐部为您开通积分有礼回馈服务，积分越多，好礼越大，缤纷好礼开启您的美好生活。<br><br>"
			+ "当月消费积分均按当月话费账单中的“费用合计”计算。每1元1积分，不足1元不积分。<br><br>"
			+ "奖励积分按消费积分*2倍计算。<br><br>"
			+ "在网13-24个月，每月获得当月消费积分的10%，在网25-60个月，每月获得当月积分的21%，在网61个月以上，每月获得当月积分的30%";

	/**
	 * s1 text for tier "1". Apart from the leading spaces used instead of tabs, it matches the
	 * diamond version except for 6 free visits instead of 12.
	 */
	String goldAirportLoungeInfo = "  为了减轻您商务出访、外出旅游的奔波劳累，全球通VIP俱乐部致力于为您提供便利的出行服务。目前已在国内80多家主要机场建立了全球通VIP俱乐部贵宾候机厅。我们为您提供贵宾服务：在贵宾厅休息、免费上网、茶点供应、更换登机牌及绿色通道服务。自成一体的环境让您远离大厅的喧闹，优雅舒适；使您可以惬意的享受登机前的私人时间。<br><br>"
			+ "  需要提醒您的是：您抵达机场贵宾厅后，请根据全球通VIP俱乐部会籍管理中会员身份认证的方法验证您的VIP身份。<br><br>"
			+ "  机场贵宾厅接待标准：每年可以享受免费服务6次，超出免费服务次数，对于国内航班，一类服务为2000分，二类服务为3000分；对于国际航班，一类服务为5000分，二类服务为8000分。<br><br>"
			+ "  备注：①您可携带1位同行人员，随行人员可占用您的免费次数，当免费次数使用完毕后，随行人员使用机场贵宾厅时需扣除您相应积分，扣减标准按超出免费服务次数的扣除标准扣除同等积分；<br><br>"
			+ "  ②因全国机场条件不同，所提供的服务会有差异；<br><br>"
			+ "  ③一类服务指：贵宾厅休息、免费上网、茶点供应；二类服务指：一类服务和绿色通道登机、行李托运服务。<br><br>"
			+ "  河南省内机场贵宾厅信息：<br>"
			+ "   新郑机场贵宾候机厅：新郑国际机场候机厅一楼大厅东侧VIP贵宾厅2号厅<br>"
			+ "   联系电话：13800000001 13800000002 <br><br>"
			+ "  南阳机场贵宾候机厅：机场候机厅南侧<br>" + "   联系电话：13800000003";

	/**
	 * s6 text for tier "1", offering 3 weeks of roaming.
	 */
	String goldTravelActivationInfo = "  为了方便您出国漫游，在您漫游出访前可以免保证金，通过10086全球通VIP专席快速开通国际及港澳台漫游业务。<br><br>"
			+ "金卡可以快速开通3周国际及港澳台漫游业务,如有其它特殊需求请与客户经理联系。";

	/**
	 * s9 text for tier "1".
	 */
	String goldSimCardInfo = "  您可免费选择大容量SIM卡，一年内可免费更换3次。<br><br>"
			+ "  注：须通过客户经理或在中国移动河南公司各地市主营业厅办理。";

	/**
	 * s11 text for tier "1", with a multiplier of 1.8.
	 */
	String goldPointsRewardInfo = "全球通VIP俱乐部为您开通积分有礼回馈服务，积分越多，好礼越大，缤纷好礼开启您的美好生活。<br><br>"
			+ "当月消费积分均按当月话费账单中的“费用合计”计算。每1元1积分，不足1元不积分。<br><br>"
			+ "奖励积分按消费积分*1.8倍计算。<br><br>"
			+ "在网13-24个月，每月获得当月消费积分的10%，在网25-60个月，每月获得当月积分的21%，在网61个月以上，每月获得当月积分的30%";

	/**
	 * s1 text for tier "2", allowing 2 free visits a year.
	 */
	String silverAirportLoungeInfo = "  为了减轻您商务出访、外出旅游的奔波劳累，全球通VIP俱乐部致力于为您提供便利的出行服务。目前已在国内80多家主要机场建立了全球通VIP俱乐部贵宾候机厅。我们为您提供贵宾服务：在贵宾厅休息、免费上网、茶点供应、更换登机牌及绿色通道服务。自成一体的环境让您远离大厅的喧闹，优雅舒适；使您可以惬意的享受登机前的私人时间。<br><br>"
			+ "  需要提醒您的是：您抵达机场贵宾厅后，请根据全球通VIP俱乐部会籍管理中会员身份认证的方法验证您的VIP身份。<br><br>"
			+ "  机场贵宾厅接待标准：每年可以享受免费服务2次，超出免费服务次数，对于国内航班，一类服务为2000分，二类服务为3000分；对于国际航班，一类服务为5000分，二类服务为8000分。<br><br>"
			+ "  备注：①您可携带1位同行人员，随行人员可占用您的免费次数，当免费次数使用完毕后，随行人员使用机场贵宾厅时需扣除您相应积分，扣减标准按超出免费服务次数的扣除标准扣除同等积分；<br><br>"
			+ "  ②因全国机场条件不同，所提供的服务会有差异；<br><br>"
			+ "  ③一类服务指：贵宾厅休息、免费上网、茶点供应；二类服务指：一类服务和绿色通道登机、行李托运服务。<br><br>"
			+ "  河南省内机场贵宾厅信息：<br>"
			+ "   新郑机场贵宾候机厅：新郑国际机场候机厅一楼大厅东侧VIP贵宾厅2号厅<br>"
			+ "   联系电话：13800000001 13800000002 <br><br>"
			+ "  南阳机场贵宾候机厅：机场候机厅南侧<br>" + "   联系电话：13800000003";

	/**
	 * s2 text for every tier. The station list aligns its columns with spaces, so the layout
	 * depends on how the receiving view renders whitespace.
	 */
	String railwayLoungeInfo = "  全球通VIP俱乐部致力于为您提供便利的出行服务，目前已在国内主要火车站开辟了全球通VIP俱乐部贵宾候车厅。<br><br>"
			+ "  需要提醒您的是：您抵达火车站贵宾候车厅后，请根据全球通VIP俱乐部会籍管理中会员身份认证的方法验证您的VIP身份。<br><br>"
			+ "  火车站贵宾候车厅接待标准：一类服务（不含贵宾专属通道服务）扣除1000积分每次；二类服务（含贵宾专属通道服务）扣除1500积分每次。<br><br>"
			+ "  备注：您每次最多可携带2名随行人员（1.4米以下儿童不计），随行人员使用火车站贵宾候车厅服务时需扣除您相应积分：一类服务1000分/人次、二类服务1500分/人次。<br><br>"
			+ "  河南省内火车站贵宾候候车厅信息：<br><br>"
			+ "  地点              联系方式<br><br>"
			+ "郑州火车站贵宾候车厅  13800000004<br><br>"
			+ "新乡火车站贵宾候车厅   13800000005<br><br>"
			+ "洛阳火车站贵宾候车厅    13800000006<br><br>"
			+ "商丘火车站贵宾候车厅    13800000007<br><br>"
			+ "信阳火车站贵宾候车厅    13800000008";

	/**
	 * s3 text for every tier.
	 */
	String loungePriorityInfo = "  在中国移动设有全球通专区、专柜的各主营业厅，您可免去排队等候的不便，享受优先优质的服务。<br><br>"
			+ "  需要提醒您的是：您到厅后可到排队叫号机处输入您的本机号码，由系统判别您的VIP身份，也可以选择发送VIP身份认证短信/彩信，由工作人员判定您的VIP身份，从而享受优先办理的权利。";

	/**
	 * s4 text for every tier.
	 */
	String priorityAccess10086Info = "  您拨打10086时无需等待，人工专席优先接入并由专业客服人员解答您的问题。";

	/**
	 * s5 text for every tier.
	 */
	String priorityAccess12580Info = "  您拨打12580时无需等待，人工专席优先接入并由专业客服人员解答您的问题。";

	/**
	 * s6 text for tier "2", offering 2 weeks of roaming.
	 */
	String silverTravelActivationInfo = "  为了方便您出国漫游，在您漫游出访前可以免保证金，通过10086全球通VIP专席快速开通国际及港澳台漫游业务。<br><br>"
			+ "银卡可以快速开通2周国际及港澳台漫游业务,如有其它特殊需求请与客户经理联系。";

	/**
	 * s7 text for every tier. Each repair point is one row of city, phone and address separated by
	 * \t characters and closed by <br><br>.
	 */
	String mobileRepairInfo = "  全球通VIP客户当手机终端出现问题时，可享受河南移动专业维修工程师提供的手机维修服务，同时提供软件升级、解锁、调试、清洗、免费下载铃声、图片等服务内容。<br><br>"
			+ "银卡可以全年免除人工维修的费用。<br><br>"
			+ "  备注：①每次维修需要扣除与维修费用等额的积分；<br><br>"
			+ "  ②维修时间不超过10个工作日。<br><br>"
			+ "河南省内手机终端维修处信息：<br>"
			+ "地市\t联系电话\t地址<br>"
			+ "郑州分公司全球通VIP会员终端服务店\t13800000009\t郑州市示例路1号<br><br>"
			+ "鹤壁分公司全球通终端服务店\t13800000010\t鹤壁市示例路2号<br><br>"
			+ "新乡分公司全球通终端服务点\t13800000011\t新乡市示例路3号<br><br>"
			+ "安阳分公司全球通终端服务点\t13800000012\t安阳市示例路4号<br><br>"
			+ "开封分公司全球通终端服务点\t13800000013\t开封市示例路5号<br><br>"
			+ "南阳分公司全球通终端服务点\t13800000014\t南阳市示例路6号<br><br>"
			+ "商丘分公司全球通终端服务点\t13800000015\t商丘市示例路7号<br><br>"
			+ "漯河分公司全球通终端服务点\t13800000016\t漯河市示例路8号<br><br>"
			+ "三门峡分公司全球通终端服务点\t13800000017\t三门峡市示例路9号<br><br>"
			+ "周口分公司全球通终端服务点\t13800000018\t周口市示例路10号<br><br>"
			+ "平顶山分公司全球通终端服务点\t0375-0000001\t平顶山市示例路11号<br><br>"
			+ "洛阳分公司全球通终端服务点\t0379-0000001\t洛阳市示例路12号<br><br>"
			+ "焦作分公司全球通终端服务点\t13800000019\t焦作市示例路13号<br><br>"
			+ "驻马店分公司全球通终端服务点\t13800000020\t驻马店市示例路14号<br><br>"
			+ "信阳分公司全球通终端服务点\t13800000021\t信阳市示例路15号<br><br>"
			+ "许昌分公司全球通终端服务点\t13800000022\t许昌市示例路16号<br><br>"
			+ "济源分公司全球通终端服务点\t13800000023\t济源市示例路17号";

	/**
	 * s9 text for tier "2".
	 */
	String silverSimCardInfo = "  您可免费选择大容量SIM卡，一年内可免费更换1次。<br><br>"
			+ "  注：须通过客户经理或在中国移动河南公司各地市主营业厅办理。";

	/**
	 * s11 text for tier "2", with a multiplier of 1.5.
	 */
	String silverPointsRewardInfo = "全球通VIP俱乐部为您开通积分有礼回馈服务，积分越多，好礼越大，缤纷好礼开启您的美好生活。<br><br>"
			+ "当月消费积分均按当月话费账单中的“费用合计”计算。每1元1积分，不足1元不积分。<br><br>"
			+ "奖励积分按消费积分*1.5倍计算。<br><br>"
			+ "在网13-24个月，每月获得当月消费积分的10%，在网25-60个月，每月获得当月积分的21%，在网61个月以上，每月获得当月积分的30%";

	/**
	 * s10 text for every tier. It is declared after onCreate, but field initialisers run at
	 * construction, so it is already set when the handler reads it.
	 */
	String membershipUpgradeInfo = "  为满足全球通客户享受全球通VIP会员所享受的各类尊贵服务内容，特开通会员资格升级服务。<br><br>"
			+ "  普通全球通客户只需在营业厅VIP专区/专柜预存3000元自由话费可升级为银卡，可获得为期一年的银卡会员服务。<br><br>"
			+ "  银卡客户只需在营业厅VIP专区/专柜预存4000元自由话费可升级为金卡，可获得为期一年的金卡会员服务。<br><br>"
			+ "  金卡客户只需在营业厅VIP专区/专柜预存5000元自由话费可升级为钻石卡，可获得为期一年的钻石卡会员服务。<br><br>"
			+ "  需要提醒您的是：①预存话费作为专项话费，不限定消费时限，不得进行退费，如有上述情况发生，将会取消您的会员资格。该项预存不可同时参与其他的预存优惠活动。<br><br>"
			+ "  ②您如果有多个号码，主号码必须为全球通品牌，其他号码可以为非全球通品牌，但各号码必须是合户缴费。<br><br>"
			+ "③申请、升级获得的会员资格自申请当月起一年有效。有效期满后，您可以通过继续预存的方式重新申请办理。";

	/**
	 * s12 text for every tier, ending with the contact number for sign-up.
	 */
	String golfClubInfo = "  全球通VIP高尔夫俱乐部积极为全球通VIP俱乐部会员打造一个全新的服务平台，提供全面、周到、快捷的高尔夫运动服务，让俱乐部会员体验真正属于自己的品味和情趣，享受如高尔夫运动般尊贵、健康、舒适的美妙人生体验。<br><br>"
			+ "  近年来，高尔夫俱乐部推出的各类高尔夫培训及体验活动深受广大会员客户的喜爱。俱乐部会员在自由畅快的挥杆体验中，悠享惬意生活，感受全球通品牌的别样情怀，品味偷得浮生半日闲的独到乐趣。<br><br>"
			+ "  每次活动前，我们将通过营业厅、客户经理、短信等方式通知您，您可以通过电话抢注方式报名，扣减相应积分参与活动。<br><br>"
			+ "  联系方式：13800000024";

	/**
	 * s13 text for every tier.
	 */
	String lectureHallInfo = "  “全球通VIP讲堂”是中国移动长期坚持的一项回馈全球通VIP客户的巡回演讲活动，秉承回报全球通VIP客户的初衷，针对专享客户群的需要，充分调动中国移动自身以及合作媒体等多方优势，以精品内容、资深讲师和尊贵服务投入其中，为全球通VIP客户提供了内容丰富的思想盛宴。";

	/**
	 * s14 text for every tier.
	 */
	String tableTennisClubInfo = "  全球通VIP乒羽俱乐部致力于为会员客户提供健康、时尚的生活方式，为会员客户提供乒乓球、羽毛球专业指导培训及联谊赛等服务。省内VIP客户可以通过主动报名的方式参与培训及联谊赛。每次活动前，我们将通过营业厅、客户经理、短信等方式通知您，您可以通过电话抢注方式报名，会员按期扣减积分后凭借凭证参与培训及相关活动。";

	/**
	 * s15 text for every tier.
	 */
	String photographyClubInfo = "  “全球通VIP摄影俱乐部”奉行“关注社会 ，沟通交流、陶冶情操，增进情感”的宗旨，倡导“自然、和谐、健康、真诚”的人文精神，主要以摄影讲座、户外采风、专题摄影创作、作品交流等形式，使会员在融入有组织的培训创作、专家作品评点的活动中，提升摄影水平和俱乐部活动影响力。";

	/**
	 * s16 text for every tier.
	 */
	String highEndClubhouseInfo = "  全球通VIP俱乐部致力于为会员客户提供尊崇、尊贵的独有服务，特在部分地市建立了全球通VIP俱乐部高雅会所，如滑雪、书画、运动、休闲等，为您提供商务洽谈、运动健身、闲情雅致的服务会所。属地公司客户可参与当地高雅会所服务。";
}
