/*
 * Holds a fixed list of eight help questions about tickets, refunds and booking, built in the
 * constructor in display order. getContents returns the same mutable list, so a caller's edits
 * persist.
 */
package com.zennorel.data;

import java.util.ArrayList;
import java.util.List;

public class Raiders {
private List<String> contents; 
	public Raiders(){
		contents = new ArrayList<String>();
		contents.add("如何自行取票？");
		contents.add("如何办理退票及改签？");
		contents.add("如何办理退保？");
		contents.add("有效证件遗失怎么办？");
		contents.add("退款方式有哪些？");
		contents.add("我可以预订学生票、儿童票、军人票、团体票吗？");
		contents.add("预订后多久可知道是否有票？");
		contents.add("如何预订往返票、联程票或通票？");
	}
	public List<String> getContents() {
		return contents;
	}
}
