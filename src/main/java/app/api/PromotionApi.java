package app.api;

/**
 * @desc 优惠券相关接口名称的提取
 */
public interface PromotionApi {

}
