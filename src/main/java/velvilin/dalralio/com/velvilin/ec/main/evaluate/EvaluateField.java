/*
 * Keys for MultipleItemEntity fields: IMAGEURL tags nested image items, and the rest tag review
 * rows built from the response.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import com.meituan.robust.ChangeQuickRedirect;

public enum EvaluateField {
    OPTION_NAME,
    NICKNAME,
    HEAD_IMG,
    STAR,
    ANONYMOUS,
    CONTENT,
    IMAGES,
    REPLY_CONTENT,
    CREATE_TIME,
    REPLY_TIME,
    IMAGEURL;

    public static ChangeQuickRedirect changeQuickRedirect;
}
