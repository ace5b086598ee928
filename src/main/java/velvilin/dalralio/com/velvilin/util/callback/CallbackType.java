/*
 * Tags under which callbacks are registered in and fetched from CallbackHub.
 */
package velvilin.dalralio.com.velvilin.util.callback;

public enum CallbackType {
    BACK_INDEX_DELEGATE,
    CLICK_FEEDBACK_OR_PERSON_TAB,
    GET_FEEDBACK_DATA,
    LOGIN_IN,
    ON_CROP,
    SELECT_PHOTO,
    ALL_MESSAGE,
    STORE_ONLINE_ORDER,
    OFFLINE
}
