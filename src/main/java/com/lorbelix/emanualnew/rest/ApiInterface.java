/*
 * Declares the app's HTTP calls for a Retrofit client: each method POSTs to a path resolved
 * against the base URL set where the client is built, and returns a Call whose body is converted
 * into Result, ResSendOtp or one of the response holders from the response package. Most methods
 * send form-encoded fields, while uploadImage and registerProduct send multipart bodies with an
 * Accept: application/json header. The interface holds no state and imposes no call order; each
 * returned Call runs once, through execute or enqueue.
 */
package com.lorbelix.emanualnew.rest;

import com.lorbelix.emanualnew.models.ResSendOtp;
import com.lorbelix.emanualnew.models.Result;
import com.lorbelix.emanualnew.models.response.ResGetDisposalInfo;
import com.lorbelix.emanualnew.models.response.ResGetLanguages;
import com.lorbelix.emanualnew.models.response.ResGetProductInfo;
import com.lorbelix.emanualnew.models.response.ResGetProducts;
import com.lorbelix.emanualnew.models.response.ResGetPurchaseInfo;
import com.lorbelix.emanualnew.models.response.ResGetUserGuide;
import com.lorbelix.emanualnew.models.response.ResGetUserGuideIndex;
import com.lorbelix.emanualnew.models.response.ResSearchProducts;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    // ########################## Authentication ########################################################################

    @POST("webservices/imageUpload.php?")
    @Headers("Accept: application/json")
    @Multipart
    Call<Result> uploadImage(@Part MultipartBody.Part file,
                             @Part("user_id") RequestBody userId);

    @FormUrlEncoded
    @POST("webservices/signup.php?")
    Call<Result> userSignUp(
                @Field("name") String name,
                @Field("email") String email,
                @Field("mobile") String mobile,
                @Field("country") String country,
                @Field("password") String password,
                @Field("login_type") String login_type);

    /**
     * Email-and-password login posted as form fields; the answer is parsed into the same Result
     * type that sign-up and profile calls use.
     */
    @FormUrlEncoded
    @POST("webservices/login.php?")
    Call<Result> userLogin(
            @Field("email") String email,
            @Field("password") String password,
            @Field("login_type") String login_type
    );

    /**
     * Email-based reset request posted to forgot_password.php; it is a different endpoint from the
     * one sendOtp and reSendOtp use, which take a mobile number and post to forgotPassword.php.
     */
    @FormUrlEncoded
    @POST("webservices/forgot_password.php?")
    Call<Result> forgotPassword(
            @Field("email") String email
    );

    /**
     * Password change for a known user_id that sends the current password alongside the new one,
     * unlike updatePasswordWithOtp, which sends only mobile and new password.
     */
    @FormUrlEncoded
    @POST("webservices/update_password.php?")
    Call<Result> updatePassword(
            @Field("user_id") String userId,
            @Field("current_password") String current_password,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("webservices/update_profile.php?")
    Call<Result> updateProfile(
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("address1") String address1,
            @Field("address2") String address2,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("country") String country,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("email") String email,
            @Field("user_id") String userId
    );

    /**
     * The description argument is sent under the form key desc, not description.
     */
    @FormUrlEncoded
    @POST("webservices/submitFeedback.php?")
    Call<Result> submitFeedback(
            @Field("user_id") String userId,
            @Field("title") String title,
            @Field("desc") String description
    );

    /**
     * Posts user_id with name, email, mobile, message and help_for as separate form fields to the
     * help-message endpoint.
     */
    @FormUrlEncoded
    @POST("webservices/submitHelpMessage.php?")
    Call<Result> submitHelpMessage(
            @Field("user_id") String userId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("message") String message,
            @Field("help_for") String help_for
    );

    /**
     * Checks an OTP against a mobile number at otpVerfication.php; checkOtpRegister sends the same
     * two fields to signupOtpVerfication.php, so the two differ only in endpoint.
     */
    @FormUrlEncoded
    @POST("webservices/otpVerfication.php?")
    Call<ResSendOtp> checkOtp(
            @Field("mobile") String mobile,
            @Field("otp") String otp
    );

    /**
     * sendOtp and reSendOtp build identical requests: both post only mobile to forgotPassword.php
     * and parse the reply as ResSendOtp.
     */
    @FormUrlEncoded
    @POST("webservices/forgotPassword.php?")
    Call<ResSendOtp> sendOtp(
            @Field("mobile") String mobile
    );

    /**
     * Registration-side OTP check; its resend counterpart is reSendOtpRegister, which posts mobile
     * to signup_resend_otp.php.
     */
    @FormUrlEncoded
    @POST("webservices/signupOtpVerfication.php?")
    Call<ResSendOtp> checkOtpRegister(
            @Field("mobile") String mobile,
            @Field("otp") String otp
    );

    @FormUrlEncoded
    @POST("webservices/signup_resend_otp.php?")
    Call<ResSendOtp> reSendOtpRegister(
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("webservices/forgotPassword.php?")
    Call<ResSendOtp> reSendOtp(
            @Field("mobile") String mobile
    );

    /**
     * Sets a new password keyed only by mobile number; no OTP or user_id field is sent in this
     * request, unlike updatePassword.
     */
    @FormUrlEncoded
    @POST("webservices/changePassword.php?")
    Call<Result> updatePasswordWithOtp(
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    // ########################### Common Apis ###########################################################################

    @FormUrlEncoded
    @POST("webservices/register_product_list.php?")
    Call<ResGetProducts> getProducts(
            @Field("user_id") String user_id
    );

    /**
     * Lookup by product_id that reuses the search response type, so the match arrives as a list in
     * ResSearchProducts under detail rather than as a single product.
     */
    @FormUrlEncoded
    @POST("webservices/search_product_by_product_id.php?")
    Call<ResSearchProducts> getProductById(
            @Field("user_id") String user_id,
            @Field("product_id") String product_id
    );

    /**
     * Free-text search sent in the search field; results share the ResSearchProducts shape with
     * getProductById.
     */
    @FormUrlEncoded
    @POST("webservices/search_product.php?")
    Call<ResSearchProducts> searchProduct(
            @Field("user_id") String user_id,
            @Field("search") String search
    );

    @FormUrlEncoded
    @POST("webservices/language_list.php?")
    Call<ResGetLanguages> getLanguages(
            @Field("user_id") String user_id
    );

    /**
     * Purchase details for one product of the user; the response puts them under the JSON key
     * list, which ResGetPurchaseInfo reads as a single object.
     */
    @FormUrlEncoded
    @POST("webservices/register_product_list_detail.php?")
    Call <ResGetPurchaseInfo> getPurchaseInfo(
            @Field("user_id") String user_id,
            @Field("product_id") String product_id
    );

    /**
     * Product-tab content for one product in one language, returned as a list of
     * ItemProductInfoIndex entries.
     */
    @FormUrlEncoded
    @POST("webservices/product_tab_info.php?")
    Call <ResGetProductInfo> getProductInfo(
            @Field("user_id") String user_id,
            @Field("product_id") String product_id,
            @Field("language_id") String language_id
    );

    /**
     * Guide index for a product and language; besides the entry list, the response can carry a
     * product_user_guide_pdf string.
     */
    @FormUrlEncoded
    @POST("webservices/product_user_guide_list.php?")
    Call <ResGetUserGuideIndex> getUserGuideIndex(
            @Field("user_id") String user_id,
            @Field("product_id") String product_id,
            @Field("language_id") String language_id
    );

    /**
     * Unlike the other guide calls, this one takes no product_id: items are selected by
     * category_id and sub_category_id plus language_id.
     */
    @FormUrlEncoded
    @POST("webservices/product_user_guide_list_items.php?")
    Call <ResGetUserGuide> getUserGuide(
            @Field("user_id") String user_id,
            @Field("category_id") String category_id,
            @Field("sub_category_id") String sub_category_id,
            @Field("language_id") String language_id
    );

    /**
     * Same user, product and language fields as getProductInfo, but the answer is a single
     * ItemDisposalInfo under detail.
     */
    @FormUrlEncoded
    @POST("webservices/product_disposal_info.php?")
    Call <ResGetDisposalInfo> getDisposalInfo(
            @Field("user_id") String user_id,
            @Field("product_id") String product_id,
            @Field("language_id") String language_id
    );

    /**
     * The star rating is sent as a String form field, and the interface does no range check on it.
     */
    @FormUrlEncoded
    @POST("webservices/add_review.php?")
    Call <Result> addReview(
            @Field("user_id") String user_id,
            @Field("product_id") String product_id,
            @Field("star") String star,
            @Field("review") String review
    );

    @Multipart
    @Headers("Accept: application/json")
    @POST("webservices/register_product.php?")
    Call<Result> registerProduct(
                                @Part("user_id") RequestBody user_id,
                                @Part("product_id") RequestBody product_id,
                                @Part("store_name") RequestBody store_name,
                                @Part("store_contact") RequestBody store_contact,
                                @Part("address") RequestBody address,
                                @Part("city") RequestBody city,
                                @Part("state") RequestBody state,
                                @Part("country") RequestBody country,
                                @Part("purchase_date") RequestBody purchase_date,
                                @Part("warranty") RequestBody warranty,
                                @Part("extended_warranty") RequestBody extended_warranty,
                                @Part("unique_code") RequestBody unique_code,
                                @Part("unique_code_status") RequestBody unique_code_status,
                                @Part MultipartBody.Part store_image,
                                @Part MultipartBody.Part product_image
                                 );

}
