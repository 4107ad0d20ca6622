/*
 * Maps Android data binding layouts to their binding classes in both directions, and numeric
 * property ids back to names. getLayoutId turns a root-view tag such as "layout/activity_map_0"
 * into a layout resource id. getDataBinder takes that id plus the inflated root view and builds a
 * ViewDataBinding by calling the matching binding class's static bind method. convertBrIdToString
 * turns a BR id into its property name by position in a string table. Both switches cover the same
 * layouts, so a layout added to one needs a matching case in the other. Unknown input yields 0 or
 * null rather than an exception.
 */
package android.databinding;

import android.view.View;

/**
 * Holds no instance state, only constants and a static lookup table, so one instance can serve any
 * number of lookups. Package-private, so only code in android.databinding can reach it.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 18;
  public DataBinderMapper() {
  }
  /**
   * Dispatches on the layout resource id and hands the work to the static bind(view,
   * bindingComponent) of that layout's binding class. The view must be the root inflated from that
   * same layout, since each bind method expects that layout's view structure. bindingComponent is
   * passed through unchanged to every bind call.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case returns at once, so no case falls through into the next one. A layoutId of 0,
    // which getLayoutId returns for a null or unknown tag, matches no case.
    switch(layoutId) {
                case com.dravitix.com.wared.R.layout.activity_change_password: {
          return com.dravitix.com.wared.databinding.ActivityChangePasswordBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_follow_map: {
          return com.dravitix.com.wared.databinding.ActivityFollowMapBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_forget_password: {
          return com.dravitix.com.wared.databinding.ActivityForgetPasswordBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_home: {
          return com.dravitix.com.wared.databinding.ActivityHomeBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_login: {
          return com.dravitix.com.wared.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_map: {
          return com.dravitix.com.wared.databinding.ActivityMapBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_photo: {
          return com.dravitix.com.wared.databinding.ActivityPhotoBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_pop_up_dailog_activation: {
          return com.dravitix.com.wared.databinding.ActivityPopUpDailogActivationBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_register: {
          return com.dravitix.com.wared.databinding.ActivityRegisterBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.activity_request: {
          return com.dravitix.com.wared.databinding.ActivityRequestBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.alert_activation_code: {
          return com.dravitix.com.wared.databinding.AlertActivationCodeBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.alert_dialog_activate_code: {
          return com.dravitix.com.wared.databinding.AlertDialogActivateCodeBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.alert_dialog_forgot_password: {
          return com.dravitix.com.wared.databinding.AlertDialogForgotPasswordBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.alert_dialog_update_phone: {
          return com.dravitix.com.wared.databinding.AlertDialogUpdatePhoneBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.alert_show_phone: {
          return com.dravitix.com.wared.databinding.AlertShowPhoneBinding.bind(view, bindingComponent);
        }
                // This layout id comes from the library module's R class, while the other cases
                // use the app's own R class. Both share one switch, so the two R classes must
                // never give the same value to different layouts, because Java rejects duplicate
                // case labels at compile time.
                case com.dravitix.core.R.layout.common_custom_recycle_upload_item: {
          return com.dravitix.core.databinding.CommonCustomRecycleUploadItemBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.common_help_list_item: {
          return com.dravitix.core.databinding.CommonHelpListItemBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_history: {
          return com.dravitix.com.wared.databinding.FragmentHistoryBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_home: {
          return com.dravitix.com.wared.databinding.FragmentHomeBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_pro: {
          return com.dravitix.com.wared.databinding.FragmentProBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_register_activation: {
          return com.dravitix.com.wared.databinding.FragmentRegisterActivationBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_register_mobile: {
          return com.dravitix.com.wared.databinding.FragmentRegisterMobileBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_register_name: {
          return com.dravitix.com.wared.databinding.FragmentRegisterNameBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.fragment_support: {
          return com.dravitix.com.wared.databinding.FragmentSupportBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.not_available_layout: {
          return com.dravitix.com.wared.databinding.NotAvailableLayoutBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.rec_histoy_item: {
          return com.dravitix.com.wared.databinding.RecHistoyItemBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.request_details: {
          return com.dravitix.com.wared.databinding.RequestDetailsBinding.bind(view, bindingComponent);
        }
                case com.dravitix.com.wared.R.layout.waitting_request: {
          return com.dravitix.com.wared.databinding.WaittingRequestBinding.bind(view, bindingComponent);
        }
    }
    // Reached only when layoutId matches none of the cases above. Null therefore means the id is
    // not one of the layouts this mapper knows, not that binding failed.
    return null;
  }
  /**
   * Variant for layouts with several root views. No layout here is mapped for an array of roots,
   * so it returns null for every input, including a null array or an empty one.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Reverses the tag written on a layout's root view into that layout's R.layout id. Tags take the
   * form "layout/<name>_0". For example, "layout/fragment_home_0" lands in its own hash case,
   * passes the equals check and yields R.layout.fragment_home, which getDataBinder can then turn
   * into a binding.
   */
  int getLayoutId(String tag) {
        // Calling hashCode() on a null tag would throw, so null is rejected first. It returns 0,
        // the same value as an unknown tag, and 0 is not a valid Android resource id.
        if (tag == null) {
            return 0;
        }
        // Switch on the tag's hash, then confirm with equals() to rule out collisions.
        final int code = tag.hashCode();
        // The case labels run in ascending numeric order. That order is only for layout; a switch
        // picks its case by value, so reordering the cases changes nothing.
        switch(code) {
            // Each case body checks one full tag string. When the text differs, it breaks out
            // instead of trying the other cases, since no other case can hold the same hash.
            case -1697258416: {
                if(tag.equals("layout/activity_change_password_0")) {
                    return com.dravitix.com.wared.R.layout.activity_change_password;
                }
                // This uses break rather than return when equals fails. A different string that
                // happens to share this hash therefore drops to the final return 0 instead of
                // being mistaken for this layout.
                break;
            }
            case -1648892318: {
                if(tag.equals("layout/activity_map_0")) {
                    return com.dravitix.com.wared.R.layout.activity_map;
                }
                break;
            }
            case -1541569506: {
                if(tag.equals("layout/request_details_0")) {
                    return com.dravitix.com.wared.R.layout.request_details;
                }
                break;
            }
            case -1489087073: {
                if(tag.equals("layout/alert_activation_code_0")) {
                    return com.dravitix.com.wared.R.layout.alert_activation_code;
                }
                break;
            }
            case -1395491645: {
                if(tag.equals("layout/activity_pop_up_dailog_activation_0")) {
                    return com.dravitix.com.wared.R.layout.activity_pop_up_dailog_activation;
                }
                break;
            }
            case -1369092202: {
                if(tag.equals("layout/fragment_support_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_support;
                }
                break;
            }
            case -1297476763: {
                if(tag.equals("layout/alert_show_phone_0")) {
                    return com.dravitix.com.wared.R.layout.alert_show_phone;
                }
                break;
            }
            case -1174871944: {
                if(tag.equals("layout/activity_photo_0")) {
                    return com.dravitix.com.wared.R.layout.activity_photo;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_home;
                }
                break;
            }
            case -745593674: {
                if(tag.equals("layout/common_help_list_item_0")) {
                    return com.dravitix.com.wared.R.layout.common_help_list_item;
                }
                break;
            }
            case -660544894: {
                if(tag.equals("layout/not_available_layout_0")) {
                    return com.dravitix.com.wared.R.layout.not_available_layout;
                }
                break;
            }
            case -444162572: {
                if(tag.equals("layout/fragment_pro_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_pro;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.dravitix.com.wared.R.layout.activity_login;
                }
                break;
            }
            case -98169915: {
                if(tag.equals("layout/fragment_register_mobile_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_register_mobile;
                }
                break;
            }
            case 62149624: {
                if(tag.equals("layout/alert_dialog_update_phone_0")) {
                    return com.dravitix.com.wared.R.layout.alert_dialog_update_phone;
                }
                break;
            }
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return com.dravitix.com.wared.R.layout.activity_home;
                }
                break;
            }
            case 376215323: {
                if(tag.equals("layout/fragment_history_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_history;
                }
                break;
            }
            case 414498291: {
                if(tag.equals("layout/activity_forget_password_0")) {
                    return com.dravitix.com.wared.R.layout.activity_forget_password;
                }
                break;
            }
            // The upload item tag resolves to the library module's R id, matching the library
            // binding class that getDataBinder returns for that same id.
            case 484161655: {
                if(tag.equals("layout/common_custom_recycle_upload_item_0")) {
                    return com.dravitix.core.R.layout.common_custom_recycle_upload_item;
                }
                break;
            }
            case 878365689: {
                if(tag.equals("layout/alert_dialog_forgot_password_0")) {
                    return com.dravitix.com.wared.R.layout.alert_dialog_forgot_password;
                }
                break;
            }
            case 909870395: {
                if(tag.equals("layout/alert_dialog_activate_code_0")) {
                    return com.dravitix.com.wared.R.layout.alert_dialog_activate_code;
                }
                break;
            }
            case 1124299758: {
                if(tag.equals("layout/fragment_register_name_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_register_name;
                }
                break;
            }
            case 1434347065: {
                if(tag.equals("layout/fragment_register_activation_0")) {
                    return com.dravitix.com.wared.R.layout.fragment_register_activation;
                }
                break;
            }
            case 1570793994: {
                if(tag.equals("layout/activity_follow_map_0")) {
                    return com.dravitix.com.wared.R.layout.activity_follow_map;
                }
                break;
            }
            case 2013163103: {
                if(tag.equals("layout/activity_register_0")) {
                    return com.dravitix.com.wared.R.layout.activity_register;
                }
                break;
            }
            case 2024570883: {
                if(tag.equals("layout/rec_histoy_item_0")) {
                    return com.dravitix.com.wared.R.layout.rec_histoy_item;
                }
                break;
            }
            case 2066120789: {
                if(tag.equals("layout/activity_request_0")) {
                    return com.dravitix.com.wared.R.layout.activity_request;
                }
                break;
            }
            case 2139829801: {
                if(tag.equals("layout/waitting_request_0")) {
                    return com.dravitix.com.wared.R.layout.waitting_request;
                }
                break;
            }
        }
        // Unknown tags end here with 0. That includes a known name with a different suffix such as
        // "_1", because only the exact "_0" strings have cases.
        return 0;
  }
  /**
   * Looks up a BR id by its position in sKeys, so the id is simply an array index. For example, 41
   * gives "id", 0 gives "_all" and 80 gives "waitingRequest", matching the constants of the same
   * value in BR.
   */
  String convertBrIdToString(int id) {
    // Keeps the array access in bounds. With 81 names at indexes 0 to 80, an id of -1 or 81
    // returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * A static nested holder class. Java initializes it only on first use, so sKeys is built on the
   * first convertBrIdToString call rather than when DataBinderMapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Entry i is the name of the BR constant whose value is i, so this list must keep exactly BR's
     * order. Inserting or removing a name here without the same change in BR shifts every later
     * lookup by one.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"CodeActivationViewModel"
            ,"Item"
            ,"RegModel"
            ,"activateVM"
            ,"activation"
            ,"address"
            ,"age"
            ,"answer"
            ,"body"
            ,"bottomBarText"
            ,"buttonText"
            ,"carModel"
            ,"carRegistration"
            ,"changePassword"
            ,"clickable"
            ,"colorcurent"
            ,"colorold"
            ,"cost"
            ,"currentStage"
            ,"deleteDestinationButtonVisibility"
            ,"destinationText"
            ,"details"
            ,"directionButtonVisibility"
            ,"enable"
            ,"eta"
            ,"f1M"
            ,"f2M"
            ,"f3M"
            ,"firstButtonColor"
            ,"forgotVM"
            ,"fraAddress"
            ,"fraEmail"
            ,"fraImage"
            ,"fraMobile"
            ,"fraName"
            ,"history"
            ,"historyDate"
            ,"historyDriverName"
            ,"home"
            ,"homeFVM"
            ,"id"
            ,"image"
            ,"imagePath"
            ,"loginVM"
            ,"mapImage"
            ,"mapvm"
            ,"mobileNumber"
            ,"mockButtonVisibility"
            ,"mv"
            ,"name"
            ,"nextButtonVisibility"
            ,"notAvailable"
            ,"originText"
            ,"pager"
            ,"password"
            ,"phone"
            ,"phoneNumber"
            ,"photo"
            ,"photoVM"
            ,"profileVM"
            ,"rating"
            ,"remember"
            ,"request"
            ,"requestTime"
            ,"resendEnabled"
            ,"resendText"
            ,"searchVisibility"
            ,"secondButonColor"
            ,"startTime"
            ,"status"
            ,"support"
            ,"testButtonVisibility"
            ,"timeToReachClient"
            ,"title"
            ,"updatePhoneVM"
            ,"userName"
            ,"viewpager"
            ,"visible"
            ,"vm"
            ,"waitingRequest"
    };
  }
}
