package com.zennorel.utils.BossUtils;

import java.util.HashMap;

/**
 * 查询结果值对象
 *
 *
 */
@SuppressWarnings("serial")
public class Record extends HashMap<String, String> {

}
