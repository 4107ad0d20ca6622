/*
 * Declares the server's endpoints as a Retrofit interface; TaxiBroker.getService builds one
 * implementation per App from its base URL, and every method maps to a POST on a path relative to
 * that URL. A method only builds a Call, and nothing is sent until the caller executes or enqueues
 * it. The Gson converter turns @Body objects into JSON and parses each reply into the declared
 * response class, which TaxiBroker.getBody can then check, treating it as failed unless its status
 * is "done" or "200". Many endpoints come in user and driver pairs that share a request type and
 * differ only in path.
 */
package com.dravitix.core.taxibroker.webservice;

import android.support.annotation.Nullable;

import com.dravitix.core.taxibroker.webservice.models.Id;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.AddPlaceRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.AddPromoCodeRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.AddQuestionRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.AddSuggestionRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.CancelTripRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.ContactUsRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.DeletePlaceRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.EndTripRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.ForgetPassword;
import com.dravitix.core.taxibroker.webservice.models.requests.GetActivationCodeRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.GetHelpRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.HistoryRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.LoginSocialRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.ProfitRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.RegisterRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestApiToken;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestTripRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestWaterRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.SetPasswordRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.SetRatingRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.StartTripRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.UpdatePhone;
import com.dravitix.core.taxibroker.webservice.models.requests.ValidateRequest;
import com.dravitix.core.taxibroker.webservice.models.requests.WaredHistoryRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.AddPromoCodeResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.AddQuestionResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.ApiTokenResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.CarInfoResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.ClientLoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.ComplaintTypeResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.DriverLoginResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.HelpResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.HistoryResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.ProfitResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.RateResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.ReasonResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.RegisterResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.UserInfoResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.UserSearchHistoryPlaceResponse;
import com.dravitix.core.taxibroker.webservice.models.responses.WaredHistoryResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Keeps the IDE's spell check from flagging the endpoint paths and method names.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface TaxiBrokerService {

    /**
     * Client login; the reply is parsed as ClientLoginResponse.
     */
    @POST("login")
    Call<ClientLoginResponse> login(@Body LoginRequest loginRequest);
    /**
     * Posts to the same path as authenticateDriver below, with the same body; only the class Gson
     * parses the reply into differs, ClientLoginResponse here.
     */
    @POST("authenticateDriver")
    Call<ClientLoginResponse> waredLoginDriver(@Body LoginRequest loginRequest);
    /**
     * Social login takes its own request type but yields the same ClientLoginResponse as login.
     */
    @POST("loginSocial")
    Call<ClientLoginResponse> loginSocial(@Body LoginSocialRequest loginSocialRequest);

    /**
     * The reply is parsed as DriverLoginResponse, and Gson drops any JSON fields that class does
     * not declare.
     */
    @POST("authenticateDriver")
    Call<DriverLoginResponse> authenticateDriver(@Body LoginRequest loginRequest);

    /**
     * Separate driverLogin path, using the same LoginRequest body as the client login.
     */
    @POST("driverLogin")
    Call<DriverLoginResponse> loginDriver(@Body LoginRequest loginRequest);

    /**
     * RegisterRequest is also the body of doRegister, which posts to a different path.
     */
    @POST("register")
    Call<RegisterResponse> register(@Body RegisterRequest registerRequest);

    /**
     * Returns only a status; doValidate and driverValidate take the same ValidateRequest but parse
     * the reply as a login response.
     */
    @POST("validateSMS")
    Call<StatusResponse> validateSMS(@Body ValidateRequest validateRequest);

    /**
     * User updates his profile data with a new image.
     */
    @POST("updateData")
    @Multipart
    Call<StatusResponse> updateUserProfileData(@Part MultipartBody.Part file,
                                                      @Part("apiToken") RequestBody apiToken,
                                                      @Part("name") RequestBody name,
                                                      @Part("email") RequestBody email,
                                                      @Part("latitude") RequestBody latitude,
                                                      @Part("longitude") RequestBody longitude,
                                                      @Part("address") RequestBody address);
    /**
     * User updates his profile data.
     */
    @POST("updateData")
    @Multipart
    Call<StatusResponse> updateUserProfileData(@Part("apiToken") RequestBody apiToken,
                                               @Part("name") RequestBody name,
                                               @Part("email") RequestBody email,
                                               @Part("latitude") RequestBody latitude,
                                               @Part("longitude") RequestBody longitude,
                                               @Part("address") RequestBody address);
    /**
     * Retrofit leaves a null file part out of the request, so one method covers updates with or
     * without a new image; the unnamed part must carry its own name and file name in its headers.
     */
    @POST("updateUserData")
    @Multipart
    Call<StatusResponse> updateUserData(@Part @Nullable MultipartBody.Part file,
                                        @Part("apiToken") RequestBody apiToken,
                                        @Part("name") RequestBody name,
                                        @Part("email") RequestBody email,
                                        @Part("phone") RequestBody phone);

    /**
     * @return User updates his name only.
     */
    @POST("updateData")
    @Multipart
    Call<StatusResponse> updateUserName(@Part("apiToken") RequestBody apiToken,
                                         @Part("name") RequestBody name);


    /**
     * @return User updates his phone only.
     */
    @POST("updatePhone")
    Call<StatusResponse> updatePhone(@Body UpdatePhone updatePhoneRequest);

    /**
     * User variant; driverForgetPassword and forgetPassword send the same ForgetPassword body to
     * other paths.
     */
    @POST("doForgetPassword")
    Call<StatusResponse> doForgetPassword(@Body ForgetPassword userForgetPassword);

    /**
     * Driver variant of doForgetPassword, returning only a status.
     */
    @POST("driverForgetPassword")
    Call<StatusResponse> driverForgetPassword(@Body ForgetPassword userForgetPassword);


    /**
     * The Java name and the path differ: setPassword posts to setNewPassword.
     */
    @POST("setNewPassword")
    Call<StatusResponse> setPassword(@Body SetPasswordRequest setPasswordRequest);

    /**
     * Driver counterpart, posting the same SetPasswordRequest to driverResetPassword.
     */
    @POST("driverResetPassword")
    Call<StatusResponse> driverSetPassword(@Body SetPasswordRequest setPasswordRequest);

    /**
     * Unlike doForgetPassword, the reply is parsed as ApiTokenResponse.
     */
    @POST("forgetPassword")
    Call<ApiTokenResponse> forgetPassword(@Body ForgetPassword forgetPasswordRequest);
    /**
     * gets user info using api token
     */
    @POST("userInfo")
    Call<UserInfoResponse> waredUserInfo(@Body RequestApiToken apiToken);
    /**
     * gets activation code sent to a certain mobile number
     */
    @POST("sendCodeToPhone")
    Call<StatusResponse> getActivationCode(@Body GetActivationCodeRequest getActivationCodeRequest);

    /**
     * Same body as validateSMS, but the reply is parsed as a client login response.
     */
    @POST("doValidate")
    Call<ClientLoginResponse> doValidate(@Body ValidateRequest validateRequest);

    /**
     * User contact form; driverContactUs sends the same ContactUsRequest to its own path.
     */
    @POST("contactUs")
    Call<StatusResponse> contactUs(@Body ContactUsRequest contactUsRequest);

    @POST("driverContactUs")
    Call<StatusResponse> driverContactUs(@Body ContactUsRequest driverContactUs);

    /**
     * The request object is sent as JSON and only a status comes back.
     */
    @POST("requestTrip")
    Call<StatusResponse> requestTrip(@Body RequestTripRequest enqueueUserRequest);

    /**
     * Start and cancel each post their own request type and return only a status.
     */
    @POST("startTrip")
    Call<StatusResponse> startTrip(@Body StartTripRequest startTripRequest);

    @POST("cancelTrip")
    Call<StatusResponse> cancelTrip(@Body CancelTripRequest cancelTripRequest);


    /**
     * Reports the end of the trip.
     */
    @POST("endTrip")
    Call<StatusResponse> endTrip(@Body EndTripRequest endTripRequest);

    /**
     * User rating; setDriverRating sends the same SetRatingRequest to driverAddOrUpdateRate.
     */
    @POST("addOrUpdateRate")
    Call<StatusResponse> setRating(@Body SetRatingRequest setRatingRequest);

    @POST("driverAddOrUpdateRate")
    Call<StatusResponse> setDriverRating(@Body SetRatingRequest setRatingRequest);

    /**
     * Gets car information.
     */
    @POST("getCarInfo")
    Call<CarInfoResponse> getCarInfo(@Body Id id);

    /**
     * Overloaded with the next method, and Java picks by argument type: a HistoryRequest posts to
     * getHistoryForUser and a WaredHistoryRequest to getHistory, each with its own response class.
     */
    @POST("getHistoryForUser")
    Call<HistoryResponse> getUserHistory(@Body HistoryRequest historyRequest);

    @POST("getHistory")
    Call<WaredHistoryResponse> getUserHistory(@Body WaredHistoryRequest historyRequest);
    /**
     * Same overload rule as getUserHistory: a HistoryRequest posts to getHistoryForDriver, a
     * WaredHistoryRequest to getDriverHistory.
     */
    @POST("getHistoryForDriver")
    Call<HistoryResponse> getDriverHistory(@Body HistoryRequest historyRequest);

    @POST("getDriverHistory")
    Call<WaredHistoryResponse> getDriverHistory(@Body WaredHistoryRequest historyRequest);

    /**
     * User help; getDriverHelp posts the same GetHelpRequest to driverGetHelp.
     */
    @POST("getHelp")
    Call<HelpResponse> getUserHelp(@Body GetHelpRequest getHelpRequest);

    /**
     * Removes a saved place; only a status comes back.
     */
    @POST("deleteUserPlaces")
    Call<StatusResponse> deletePlace(@Body DeletePlaceRequest deletePlaceRequest);

    @POST("driverGetHelp")
    Call<HelpResponse> getDriverHelp(@Body GetHelpRequest getHelpRequest);

    /**
     * Will retrieve current places to choose among
     */
    @POST("getUserSearchHistoryAndPlaces")
    Call<UserSearchHistoryPlaceResponse> getUserSearchHistoryAndPlaces(@Body Id id);

    /**
     * adds new place
     */
    @POST("addPlaceForUser")
    Call<StatusResponse> addNewPlace(@Body AddPlaceRequest addPlaceRequest);


    /**
     * Driver earnings, parsed as ProfitResponse.
     */
    @POST("driverProfit")
    Call<ProfitResponse> getProfit(@Body ProfitRequest profitRequest);

    /**
     * Driver variant of addQuestion; both parse the reply as AddQuestionResponse.
     */
    @POST("driverAddNewHelp")
    Call<AddQuestionResponse> addQuestionDriver(@Body AddQuestionRequest addQuestionRequest);

    @POST("addNewHelp")
    Call<AddQuestionResponse> addQuestion(@Body AddQuestionRequest addQuestionRequest);

    /**
     * A suggestion post returns only a status.
     */
    @POST("addNewSuggestion")
    Call<StatusResponse> addSuggestion(@Body AddSuggestionRequest addSuggestionRequest);

    /**
     * The reply is parsed as AddPromoCodeResponse.
     */
    @POST("addPromoCode")
    Call<AddPromoCodeResponse> addPromoCode(@Body AddPromoCodeRequest addPromoCodeRequest);

    /**
     * Gson serializes the private apiToken and tripId fields of LostItemsRequest, so those field
     * names become the JSON keys.
     */
    @POST("reportLost")
    Call<StatusResponse> submitLostItem(@Body LostItemsRequest lostItemsRequest);
    /**
     * Takes no parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("reasons")
    Call<ReasonResponse> getCancellationReasons();

    /**
     * Posts a RequestWaterRequest to the request path and returns only a status.
     */
    @POST("request")
    Call<StatusResponse> requestWared(@Body RequestWaterRequest requestWaterRequest);

    /**
     * Also a POST with an empty body, so this call itself sends no location.
     */
    @POST("getRateForLocation")
    Call<RateResponse> getRate();

    /**
     * Every field, image included, is a named part built from a RequestBody whose content type the
     * caller sets; the image part carries no file name, unlike the file parts of the profile
     * updates.
     */
    @Multipart
    @POST("reportComplaint")
    Call<StatusResponse> sendComplaint(
                                          @Part("apiToken") RequestBody apiToken,
                                          @Part("tripId") RequestBody tripId,
                                          @Part("image") RequestBody image,
                                          @Part("complaintTypeId") RequestBody complaintTypeId,
                                          @Part("complaintDescription")RequestBody description);

    /**
     * Another parameterless POST, sent with an empty body.
     */
    @POST("complaintTypes")
    Call<ComplaintTypeResponse> getComplaintTypes();

    /**
     * Same RegisterRequest as register, posted to doRegister.
     */
    @POST("doRegister")
    Call<RegisterResponse> doRegister(@Body RegisterRequest registerRequest);

    /**
     * Driver code check; the reply is parsed as ClientLoginResponse, not DriverLoginResponse.
     */
    @POST("ValidateDriverCode")
    Call<ClientLoginResponse> driverValidate(@Body ValidateRequest validateRequest);

    /**
     * Driver profile update with a new image; the unnamed file part must carry its own name and
     * file name.
     */
    @POST("updateDriverData")
    @Multipart
    Call<StatusResponse> updateDriverProfileData(@Part MultipartBody.Part file,
                                                      @Part("apiToken") RequestBody apiToken,
                                                      @Part("name") RequestBody name,
                                                      @Part("email") RequestBody email);
    /**
     * Overload without the image, posting to the same updateDriverData path.
     */
    @POST("updateDriverData")
    @Multipart
    Call<StatusResponse> updateDriverProfileData(@Part("apiToken") RequestBody apiToken,
                                                      @Part("name") RequestBody name,
                                                      @Part("email") RequestBody email);
}
