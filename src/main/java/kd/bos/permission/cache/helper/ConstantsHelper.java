/*
 * Gives the item key of the save-and-new button as a constant.
 */
package kd.bos.permission.cache.helper;

/** 权限常量 */
public class ConstantsHelper {
	/** 保存并新增按钮 */
	public static String getSaveAndAdd() {
		return "btn_saveandnew";
	}
}
