package com.zennorel.data;

/**
 * Plain holder. Every field starts null, unlike TrainInfo, so readers must check before use.
 */
public class UserInfo {

    /***** 用户信息字段 ****/

	/** 手机号码 */
	public String  phoneNum;
	public String  offreDesc;
	/** 地区编码 */
	public String  areaCode;
	/** 地区ID */
	public String  redionID;
	/** 停机原因 */
	public String  stopTypeName;
	/** 客户名称 */
	public String  acctName;
	/** 设备号码 */
	public String  devNum;
	/** 集团客户名称 */
	public String  groupCustName;
	/** 创建时间 */
	public String  crtDate;
	/** 生效时间 */
	public String  useEffTime;
	public String  offerCode;
	/** 套餐名称 */
	public String  prodPrcName;
	/** 品牌ID */
	public String  brandId;
	/** 品牌名称 */
	public String  brandName;
	/** 主产品ID */
	public String  mainProdRrcId;
	public String  userName;
	
	/***** 客户经理信息字段 ****/
	
	/** 客户经理工号 */
	public String  enStaffBill;
	/** 客户经理姓名 */
	public String  enStaffName;
	
}
