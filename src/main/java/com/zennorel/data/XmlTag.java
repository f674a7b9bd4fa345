/*
 * String constants for XML element names used when building and reading request and response
 * documents. A Chinese note names the meaning of most of them, and four int keys come at the end.
 * The class holds no state and has only static constants.
 */
package com.zennorel.data;

/**
 * Each String constant is set from a literal, so it is a compile-time constant that Java copies
 * into every class that uses it. After changing a value, recompile those classes too.
 */
public class XmlTag {

	/**
	 * XML element names are case-sensitive, so each value must match the tag exactly. For example,
	 * clientType and clienttype would be different elements.
	 */
	public static final String XmlRoot = "zennorel";
	
	/**
	 * 请求头
	 */
	public static final String XmlHead = "head";
	
	/**
	 * 发送者
	 */
	public static final String XmlSender = "sender";
	
	/**
	 * 应用Key
	 */
	public static final String XmlAppkey = "appkey";

	/**
	 * 密码
	 */
	public static final String XmlPasswd = "password";
	
	/**
	 * 密码认证
	 */
	public static final String XmlToken = "token";
	
	/**
	 * 验证码
	 */
	public static final String XmlCaptcha = "captcha";
	
	/**
	 * 流水id
	 */
	public static final String XmlTransactionid = "transactionid";
	
	/**
	 * 客户端信息统计
	 */
	public static final String XmlInfo = "info";
	
	/**
	 * 客户端类型
	 */	
	public static final String XmlClientType = "clientType";
	
	/**
	 * 统计日志类型
	 */
	public static final String XmlLogType = "logType";
	
	/**
	 * 版本号
	 */
	public static final String XmlVersion = "version";
	
	/**
	 * 日志时间块
	 */	
	public static final String XmlLogTime = "logTime";
	
	/**
	 * 生成日志的客服端时间
	 */
	public static final String XmlTimestamp = "timestamp";
	
	/**
	 * 请求体
	 */
	public static final String XmlBody = "body";
	
	/**
	 * 开始时间
	 */
	public static final String XmlBeginTime = "beginTime";
	
	/**
	 * 结束时间
	 */
	public static final String XmlEndTime = "endTime";
	
	/**
	 * 栏目类型
	 */
	public static final String XmlColumnType = "columnType";

	/**
	 * Values need not be unique. XmlBody and XmlSvccont both hold body, so code testing either
	 * name matches the same element. Check values, not names, when looking for clashes.
	 */
	public static final String XmlNearby = "nearby";

	public static final String XmlStar = "star";

	/**
	 * 层级 0为1级栏目，可以有n级栏目
	 */
	public static final String XmlColumndepth = "columndepth";
	
	/**
	 * 启动客户端应用参数
	 */
	public static final String XmlStartupParameters = "startupParameters";
	
	/**
	 * 栏目ID
	 */
	public static final String XmlColumnId = "columnId";
	
	/**
	 * 请求数量
	 */
	public static final String XmlCount = "count";
	
	/**
	 * 页码数
	 */
	public static final String XmlItemnum = "itemnum";

    /**
     * 起始页
     */
	public static final String XmlStartpage = "startpage";
	

	/**
	 * 父栏目ID
	 */
	public static final String XmlParentColumnId = "parentColumnId";
	
	/**
	 * 返回值
	 */
	public static final String XmlRspCode = "respcode";
	
	/**
	 * 返回描述值
	 */
	public static final String XmlRspDesc = "respdesc";
	
	/**
	 * 发布时间
	 */
	public static final String XmlStoretime = "storetime";
	
	/**
	 * 栏目位置
	 */
	public static final String XmlColumnIndex = "position";
	
	/**
	 * 栏目名称
	 */
	public static final String XmlColumnName = "columnName";
	
	/**
	 * 栏目logo
	 */
	public static final String XmlColumnLogo = "columnLogo";
	
	/**
	 * 错误详情
	 */
	public static final String XmlErrorDetail = "errorDetail";
	
	/**
	 * 内容体
	 */
    public static final String XmlSvccont = "body";
	
	/**
	 * 客户端版本号
	 */
	public static final String XmlClientVersion = "clientVersion";

    /** 用户id */
    public static final String XmlUserid = "userId";
    /** 验证码 */
    public static final String XmlVerificationCode = "verificationCode";
    /**
     * 是否强制更新(0:否，1：是)
     */
    public static final String XmlIsMustUpdate = "isMustUpdate";
    /**
     * 星级
     */
    public static final String XmlGrade = "grade";
    /**
     * 版本描述
     */
    public static final String XmlVersionDesc = "versionDesc";
    /**
     * 详情
     */
    public static final String XmlDescription = "description";
    /**
     * 下载地址
     */
    public static final String XmlUrl = "url";
	/**
	 * 起始点
	 */
	public static final String XmlBeginPoint = "beginPoint";
	/**
	 * 目的地
	 */
	public static final String XmlEndPoint = "endPoint";

    /** 日期 */
    public static final String XmlDate = "date";

	/** 专栏名称列表 */
	public static final String XmlItemList = "itemList";
	/** 专栏名称 */
	public static final String XmlItem = "item";
	/** 订单ID */
	public static final String XMLOrderID ="orderId";
	/** 订单类型 */
	public static final String XMLOrderType ="orderType";
	/** 订单时间 */
	public static final String XmlOrderTime ="orderTime";
	/** 订单价格 */
	public static final String XmlPrice ="price";

	/**
	 * These are distinct int codes numbered 1 to 4, not tag strings like the constants above.
	 */
	public static final int URL_KEK = 1;
	public static final int APN_NAME_KEK = 2;
	public static final int DESCRIPTION_KEK = 3;
	public static final int ACCESSRIGHT_KEK = 4;
}
