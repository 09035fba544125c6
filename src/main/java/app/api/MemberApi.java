package app.api;

/**
 * @desc app会员接口
 */
public interface MemberApi {

}
