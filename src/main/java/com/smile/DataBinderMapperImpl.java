/*
 * Turns a layout constant and an inflated root view into the matching binding object. It also maps
 * layout tag strings and small integer ids back to layout constants and property names.
 * getDataBinder first converts the layout constant to a dense index through layoutIdToIndex and
 * rejects a root view that has no tag. It then splits the index into bands of fifty and hands it
 * to one of four switch methods. Each switch case checks the view's tag against the one string its
 * layout must carry, then builds the binding from the component and view or throws. The index
 * table is filled when this class loads, while the two nested lookup classes fill their tables on
 * first use of their fields.
 */
package com.smile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AbstractButtonMessageBinding;
import app.binding.AccountFooterBindingImpl;
import app.binding.AccountFormBinding;
import app.binding.AccountHeaderBindingImpl;
import app.binding.AccountInfoBindingImpl;
import app.binding.AccountItemBinding;
import app.binding.AccountItemBinding2;
import app.binding.AccountsBalanceBinding;
import app.binding.AppBarBinding;
import app.binding.AvatarRowBinding;
import app.binding.BalanceDetailBindingImpl;
import app.binding.BalanceDetailViewBinding;
import app.binding.BundleDetailBinding3;
import app.binding.BundleDetailBindingImpl;
import app.binding.BundleItemBinding;
import app.binding.BundleItemBinding2;
import app.binding.BundleListBinding;
import app.binding.BundleListBinding2;
import app.binding.BundleListBinding3;
import app.binding.BundleListViewBinding;
import app.binding.ButtonListItemBinding;
import app.binding.ButtonPanelBinding;
import app.binding.ButtonRecyclerBinding;
import app.binding.ButtonTextBinding2;
import app.binding.ButtonsProgressBinding;
import app.binding.CallHistoryItemBinding;
import app.binding.CallItemBindingImpl;
import app.binding.CallLogBinding;
import app.binding.CameraPreviewBindingImpl;
import app.binding.CardDetailBinding;
import app.binding.CardFormViewBinding;
import app.binding.CardItemBinding2;
import app.binding.ChatAttachmentBinding;
import app.binding.ChatDetailBinding;
import app.binding.CallDetailsBinding;
import app.binding.ChatInputBinding;
import app.binding.ChatMessageBinding;
import app.binding.ChatMessageBinding2;
import app.binding.ChatMessageBinding3;
import app.binding.ChatMessageBinding4;
import app.binding.CheckoutBinding;
import app.binding.CheckoutFormBindingImpl;
import app.binding.CircleIndicatorBinding;
import app.binding.ConstraintButtonBindingImpl;
import app.binding.ContactDetailViewBinding;
import app.binding.ContainerBinding;
import app.binding.ContentBinding;
import app.binding.ContentListBinding;
import app.binding.ContentMainBinding;
import app.binding.CreditDetailBinding;
import app.binding.CreditTextBindingImpl;
import app.binding.CropLayoutBindingImpl;
import app.binding.CustomerInfoBinding;
import app.binding.DashboardBindingImpl;
import app.binding.DataShareFragmentBinding;
import app.binding.DialogButtonsBinding;
import app.binding.SingleLayoutBinding;
import app.binding.DividerBindingImpl;
import app.binding.EditCodeBindingImpl;
import app.binding.FilterHistoryBinding;
import app.binding.FilterLayoutBindingImpl;
import app.binding.FilterRadioBinding;
import app.binding.FilterResultBindingImpl;
import app.binding.FormBinding4;
import app.binding.FormFieldsBinding;
import app.binding.FormInputBinding;
import app.binding.FormScrollBinding;
import app.binding.FragmentNotifImageBinding;
import app.binding.FragmentSpecialOffersBinding;
import app.binding.HeaderSectionBinding;
import app.binding.HomeBinding;
import app.binding.ImagePairBindingImpl;
import app.binding.ImageRecyclerBindingImpl;
import app.binding.ImageSliderBinding;
import app.binding.ItemBinding;
import app.binding.ItemCardBinding2;
import app.binding.ItemImageBindingImpl;
import app.binding.ItemTextBindingImpl;
import app.binding.LayoutChatInboxItemBinding;
import app.binding.LayoutContactRowNewsmsBinding;
import app.binding.LayoutOngoingVideoCallBinding;
import app.binding.LayoutPromoBundleDialogBinding;
import app.binding.LayoutQuickAirtimeVolumeBinding;
import app.binding.LayoutSmsInboxBinding;
import app.binding.LayoutSubfilterHistoryUsageBinding;
import app.binding.LayoutVideoCallSettingsBinding;
import app.binding.LinearImageBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.ListItemBinding;
import app.binding.ListLoadingBinding;
import app.binding.LoginFormBinding;
import app.binding.MainActivityBinding;
import app.binding.MainActivityBinding4;
import app.binding.MainTabsBinding;
import app.binding.MenuItemsBindingImpl;
import app.binding.MovingButtonItemBinding;
import app.binding.NotificationItemBinding2;
import app.binding.NotificationItemBindingImpl;
import app.binding.NotificationListBinding2;
import app.binding.OrderDetailBinding;
import app.binding.PaymentFormBinding;
import app.binding.PhoneFormBinding;
import app.binding.PhoneInputBinding;
import app.binding.PinCodeBinding2;
import app.binding.PinCodeScreenBinding;
import app.binding.ProfileBinding;
import app.binding.ProfileDetailBinding;
import app.binding.ProfileEditBinding;
import app.binding.ProfileHeaderBinding3;
import app.binding.ProgressConstraintBinding;
import app.binding.ProgressFormBinding;
import app.binding.ProgressOverlayBinding;
import app.binding.ProgressScrollBinding;
import app.binding.ProgressWebViewBindingImpl;
import app.binding.QuickAmountBinding;
import app.binding.QuickAmountFormBinding;
import app.binding.RadioChoiceBinding2;
import app.binding.RecyclerBinding;
import app.binding.RecyclerPanelBindingImpl;
import app.binding.RecyclerProgressBinding;
import app.binding.RecyclerRelativeBinding;
import app.binding.RelativeFrameBinding;
import app.binding.RelativeProgressListBinding;
import app.binding.ResultDetailBindingImpl;
import app.binding.RowIncomingChatBubbleBinding;
import app.binding.RowOutGoingChatBubbleBinding;
import app.binding.SearchBarBinding;
import app.binding.SearchBarBindingImpl;
import app.binding.SeparatorBinding;
import app.binding.SettingsBinding;
import app.binding.SettingsBinding2;
import app.binding.SettingsFragmentBinding;
import app.binding.SharePagerFragmentBinding;
import app.binding.SharingPopupBinding;
import app.binding.SharingToolbarBindingImpl;
import app.binding.SharingToolbarV2BindingImpl;
import app.binding.SimDeviceItemBinding;
import app.binding.SmsMessageItemBinding;
import app.binding.SortOptionsBinding;
import app.binding.SortRadioBinding;
import app.binding.SubfilterListBindingImpl;
import app.binding.SubfilterTabsBindingImpl;
import app.binding.SummaryBinding;
import app.binding.SummaryBindingImpl;
import app.binding.SwitchRowBinding;
import app.binding.TabPagerBinding;
import app.binding.TabPagerBinding2;
import app.binding.TabsBinding3;
import app.binding.TabsLayoutBindingImpl;
import app.binding.TextPairBinding;
import app.binding.TextRowBinding;
import app.binding.TitleBinding;
import app.binding.ToolbarFormBinding2;
import app.binding.TripleLayoutBinding;
import app.binding.UnitCreditItemBinding;
import app.binding.UsageHistoryBinding;
import app.binding.VoiceMinBindingImpl;
import app.binding.VoiceMinutesBinding;
import app.binding.WebContentBinding;
import app.binding.WebScreenBinding;
import app.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The overridden lookups read only static tables, so instances hold no state of their own and a
 * single instance can serve any number of calls in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout constant to a dense index from 1 upward. SparseIntArray.get answers 0 for an
   * absent key, and getDataBinder reads 0 as "not one of these layouts", so no index may ever be
   * 0. The 159 is only an initial capacity; later puts grow the array as needed.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(159);

  static {
    // Runs once when the class is initialised, before any instance method can read the table. The
    // index chosen for a layout decides which bind method handles it: (index - 1) / 50 picks the
    // band, so index 1 lands in bindGroupOne, and the same number must appear as a case label in
    // that method or the layout gets null.
    layoutIdToIndex.put(R.layout.about_fragment, 1);
    layoutIdToIndex.put(R.layout.activity_cellulant, 2);
    layoutIdToIndex.put(R.layout.activity_chat, 3);
    layoutIdToIndex.put(R.layout.activity_country_selection, 4);
    layoutIdToIndex.put(R.layout.activity_drawer_webview, 5);
    layoutIdToIndex.put(R.layout.activity_webview, 6);
    layoutIdToIndex.put(R.layout.airtime_share_fragment, 7);
    layoutIdToIndex.put(R.layout.balance_fragment, 8);
    layoutIdToIndex.put(R.layout.bundles_fragment, 9);
    layoutIdToIndex.put(R.layout.call_settings_fragment, 10);
    layoutIdToIndex.put(R.layout.comm_otp_generate_fragment, 11);
    layoutIdToIndex.put(R.layout.comm_otp_verfication_fragment, 12);
    layoutIdToIndex.put(R.layout.congrats_fragment, 13);
    layoutIdToIndex.put(R.layout.contact_main_layout, 14);
    layoutIdToIndex.put(R.layout.contacts_fragment, 15);
    layoutIdToIndex.put(R.layout.contactus_fragment, 16);
    // Index 17 stays in the first band, since (17 - 1) / 50 = 0.
    layoutIdToIndex.put(R.layout.content_main, 17);
    layoutIdToIndex.put(R.layout.dashboard_fragment, 18);
    layoutIdToIndex.put(R.layout.data_bundle_fragment, 19);
    layoutIdToIndex.put(R.layout.data_detail_fragment, 20);
    layoutIdToIndex.put(R.layout.data_plan_fragment, 21);
    layoutIdToIndex.put(R.layout.data_share_fragment, 22);
    layoutIdToIndex.put(R.layout.favourite_contacts_fragment, 23);
    layoutIdToIndex.put(R.layout.fragment_airtime_recharge, 24);
    layoutIdToIndex.put(R.layout.fragment_attachment_dialog, 25);
    layoutIdToIndex.put(R.layout.fragment_audio_call_initiation, 26);
    layoutIdToIndex.put(R.layout.fragment_bottom_dialer, 27);
    layoutIdToIndex.put(R.layout.fragment_bottomsheet_com_account_selection, 28);
    layoutIdToIndex.put(R.layout.fragment_bottomsheet_msisdn_selection, 29);
    layoutIdToIndex.put(R.layout.fragment_call_history, 30);
    layoutIdToIndex.put(R.layout.fragment_contact_details2, 31);
    layoutIdToIndex.put(R.layout.fragment_contact_list, 32);
    layoutIdToIndex.put(R.layout.fragment_create_contact, 33);
    layoutIdToIndex.put(R.layout.fragment_data_voice_recharge, 34);
    layoutIdToIndex.put(R.layout.fragment_incoming_audio_call, 35);
    layoutIdToIndex.put(R.layout.fragment_incoming_video_call, 36);
    // Index 37: (37 - 1) / 50 = 0, still bindGroupOne.
    layoutIdToIndex.put(R.layout.fragment_kyc_information, 37);
    layoutIdToIndex.put(R.layout.fragment_new_chat, 38);
    layoutIdToIndex.put(R.layout.fragment_new_group_contact, 39);
    layoutIdToIndex.put(R.layout.fragment_new_group_sms, 40);
    layoutIdToIndex.put(R.layout.fragment_new_sms, 41);
    layoutIdToIndex.put(R.layout.fragment_nin_voice, 42);
    layoutIdToIndex.put(R.layout.fragment_notif_image, 43);
    layoutIdToIndex.put(R.layout.fragment_notificatione_detalis, 44);
    layoutIdToIndex.put(R.layout.fragment_notifications, 45);
    layoutIdToIndex.put(R.layout.fragment_personal_information, 46);
    layoutIdToIndex.put(R.layout.fragment_selected_sms_group, 47);
    layoutIdToIndex.put(R.layout.fragment_specialoffers, 48);
    layoutIdToIndex.put(R.layout.fragment_update_nin_information, 49);
    // Index 50 is the last value of the first band: (50 - 1) / 50 = 0, so it is still handled by
    // bindGroupOne, not bindGroupTwo.
    layoutIdToIndex.put(R.layout.fragment_voice_recharge, 50);
    // Index 51 opens the second band: (51 - 1) / 50 = 1, so this layout is resolved by
    // bindGroupTwo.
    layoutIdToIndex.put(R.layout.group_chat_contact_item, 51);
    layoutIdToIndex.put(R.layout.guest_login_fragment, 52);
    layoutIdToIndex.put(R.layout.history_purchase_fragment, 53);
    layoutIdToIndex.put(R.layout.history_sharing_fragment, 54);
    layoutIdToIndex.put(R.layout.history_usage_fragment, 55);
    layoutIdToIndex.put(R.layout.item_loading, 56);
    layoutIdToIndex.put(R.layout.layout_ad, 57);
    layoutIdToIndex.put(R.layout.layout_ad_dynamic, 58);
    layoutIdToIndex.put(R.layout.layout_ad_slider, 59);
    layoutIdToIndex.put(R.layout.layout_add_favourite_contact, 60);
    layoutIdToIndex.put(R.layout.layout_add_favourite_contact_item, 61);
    layoutIdToIndex.put(R.layout.layout_airtime_balance, 62);
    layoutIdToIndex.put(R.layout.layout_audio_call_settings, 63);
    layoutIdToIndex.put(R.layout.layout_bundle_sheet_fragment, 64);
    layoutIdToIndex.put(R.layout.layout_call_history_item, 65);
    layoutIdToIndex.put(R.layout.layout_chat, 66);
    layoutIdToIndex.put(R.layout.layout_chat_contact_item, 67);
    layoutIdToIndex.put(R.layout.layout_chat_inbox, 68);
    layoutIdToIndex.put(R.layout.layout_chat_inbox_item, 69);
    layoutIdToIndex.put(R.layout.layout_contact_detail_line, 70);
    layoutIdToIndex.put(R.layout.layout_contact_item, 71);
    layoutIdToIndex.put(R.layout.layout_contact_row_2, 72);
    layoutIdToIndex.put(R.layout.layout_contact_row_newchat, 73);
    layoutIdToIndex.put(R.layout.layout_contact_row_newsms, 74);
    layoutIdToIndex.put(R.layout.layout_dashboard_comm, 75);
    layoutIdToIndex.put(R.layout.layout_dashboard_detail_recent, 76);
    layoutIdToIndex.put(R.layout.layout_device_sime_row, 77);
    // Index 78: (78 - 1) / 50 = 1 with integer division, so bindGroupTwo.
    layoutIdToIndex.put(R.layout.layout_dialer, 78);
    layoutIdToIndex.put(R.layout.layout_dialer_line, 79);
    layoutIdToIndex.put(R.layout.layout_dialog_row_data_bundle, 80);
    layoutIdToIndex.put(R.layout.layout_download_history, 81);
    layoutIdToIndex.put(R.layout.layout_favourite_contact, 82);
    layoutIdToIndex.put(R.layout.layout_favourite_contact_item, 83);
    layoutIdToIndex.put(R.layout.layout_general_alert_dialog, 84);
    layoutIdToIndex.put(R.layout.layout_general_dialog, 85);
    layoutIdToIndex.put(R.layout.layout_header_home, 86);
    layoutIdToIndex.put(R.layout.layout_history_record, 87);
    layoutIdToIndex.put(R.layout.layout_invite_dialog, 88);
    layoutIdToIndex.put(R.layout.layout_line_cropped, 89);
    layoutIdToIndex.put(R.layout.layout_line_horizontal, 90);
    layoutIdToIndex.put(R.layout.layout_logout_dialog, 91);
    layoutIdToIndex.put(R.layout.layout_number_picker_dialog, 92);
    layoutIdToIndex.put(R.layout.layout_ongoing_audio_call, 93);
    layoutIdToIndex.put(R.layout.layout_ongoing_video_call, 94);
    layoutIdToIndex.put(R.layout.layout_outgoing_video_call, 95);
    layoutIdToIndex.put(R.layout.layout_password_dialog, 96);
    layoutIdToIndex.put(R.layout.layout_payment_mode, 97);
    layoutIdToIndex.put(R.layout.layout_promo_bundle_dialog, 98);
    layoutIdToIndex.put(R.layout.layout_quick_airtime_volume, 99);
    // Index 100 is the top of the second band: (100 - 1) / 50 = 1.
    layoutIdToIndex.put(R.layout.layout_quick_amount, 100);
    // Index 101 opens the third band: (101 - 1) / 50 = 2, so bindGroupThree.
    layoutIdToIndex.put(R.layout.layout_recent_contact_row, 101);
    layoutIdToIndex.put(R.layout.layout_row_bundle, 102);
    layoutIdToIndex.put(R.layout.layout_row_noti_and_spcloffer, 103);
    layoutIdToIndex.put(R.layout.layout_row_promo_bundle, 104);
    layoutIdToIndex.put(R.layout.layout_row_user_account, 105);
    layoutIdToIndex.put(R.layout.layout_row_user_pay_by_account_id, 106);
    layoutIdToIndex.put(R.layout.item_account, 105);
    layoutIdToIndex.put(R.layout.item_account_full, 106);
    layoutIdToIndex.put(R.layout.layout_section_data_balance, 107);
    layoutIdToIndex.put(R.layout.layout_section_sms, 108);
    layoutIdToIndex.put(R.layout.layout_section_voice_balance, 109);
    layoutIdToIndex.put(R.layout.layout_selected_favourite_item, 110);
    layoutIdToIndex.put(R.layout.layout_setting_header, 111);
    layoutIdToIndex.put(R.layout.layout_setting_tile, 112);
    layoutIdToIndex.put(R.layout.layout_sharing_popup, 113);
    layoutIdToIndex.put(R.layout.layout_smile_voice_number_dialog, 114);
    layoutIdToIndex.put(R.layout.layout_sms, 115);
    layoutIdToIndex.put(R.layout.layout_sms_contact_item, 116);
    layoutIdToIndex.put(R.layout.layout_sms_detail_dialog, 117);
    layoutIdToIndex.put(R.layout.layout_sms_detail_fragment, 118);
    layoutIdToIndex.put(R.layout.layout_sms_fragment, 119);
    layoutIdToIndex.put(R.layout.layout_sms_inbox, 120);
    layoutIdToIndex.put(R.layout.layout_subfilter_data_bundles, 121);
    layoutIdToIndex.put(R.layout.layout_subfilter_history_purchase, 122);
    layoutIdToIndex.put(R.layout.layout_subfilter_history_sharing, 123);
    layoutIdToIndex.put(R.layout.layout_subfilter_history_usage, 124);
    layoutIdToIndex.put(R.layout.layout_video_call_settings, 125);
    layoutIdToIndex.put(R.layout.layout_yopayment_dialog, 126);
    // Index 127: (127 - 1) / 50 = 2, bindGroupThree.
    layoutIdToIndex.put(R.layout.login_fragment, 127);
    layoutIdToIndex.put(R.layout.my_profile_fragment, 128);
    layoutIdToIndex.put(R.layout.mysmile_history_fragment, 129);
    layoutIdToIndex.put(R.layout.otp_fragment, 130);
    layoutIdToIndex.put(R.layout.otp_generation_fragment, 131);
    layoutIdToIndex.put(R.layout.paystack_card_payment_fragment, 132);
    layoutIdToIndex.put(R.layout.purchase_bundle_airtime_fragment, 133);
    layoutIdToIndex.put(R.layout.purchase_bundle_fragment, 134);
    layoutIdToIndex.put(R.layout.recent_contact_card, 135);
    layoutIdToIndex.put(R.layout.recent_contacts_fragment, 136);
    layoutIdToIndex.put(R.layout.recent_expanded_layout, 137);
    layoutIdToIndex.put(R.layout.recharge_airtime_detail_fragment, 138);
    layoutIdToIndex.put(R.layout.recharge_pager_fragment, 139);
    layoutIdToIndex.put(R.layout.recover_password_fragment, 140);
    layoutIdToIndex.put(R.layout.register_fragment, 141);
    layoutIdToIndex.put(R.layout.row_attached_smile_number, 142);
    layoutIdToIndex.put(R.layout.row_data_blanace_dashboard, 143);
    layoutIdToIndex.put(R.layout.row_incoming_chat_bubble, 144);
    layoutIdToIndex.put(R.layout.row_out_going_chat_bubble, 145);
    layoutIdToIndex.put(R.layout.row_selected_contact, 146);
    layoutIdToIndex.put(R.layout.row_user_data_bundle, 147);
    layoutIdToIndex.put(R.layout.set_password_fragment, 148);
    layoutIdToIndex.put(R.layout.settings_fragment, 149);
    // Index 150 closes the third band: (150 - 1) / 50 = 2.
    layoutIdToIndex.put(R.layout.share_pager_fragment, 150);
    // Index 151 opens the fourth band: (151 - 1) / 50 = 3, so bindGroupFour.
    layoutIdToIndex.put(R.layout.sim_device_information_fragment, 151);
    layoutIdToIndex.put(R.layout.sms_detail_fragment, 152);
    layoutIdToIndex.put(R.layout.verification_code_fragment, 153);
    layoutIdToIndex.put(R.layout.verification_fragment, 154);
    layoutIdToIndex.put(R.layout.voice_balance_row, 155);
    layoutIdToIndex.put(R.layout.voice_bundle_fragment, 156);
    layoutIdToIndex.put(R.layout.voice_detail_fragment, 157);
    layoutIdToIndex.put(R.layout.voice_plan_fragment, 158);
    // Index 159 is still in the fourth band; that band covers indices up to 200, and any index
    // above 200 would reach no branch in getDataBinder and yield null.
    layoutIdToIndex.put(R.layout.voucher_fragment, 159);
    // These four entries follow the alphabetical run. Their indices continue from 159, their cases
    // sit at the end of bindGroupFour, and their tags are also put into LayoutTagIds; (163 - 1) /
    // 50 = 3 keeps the last one in bindGroupFour.
    layoutIdToIndex.put(R.layout.constraint_card, 160);
    layoutIdToIndex.put(R.layout.recycler_base, 161);
    layoutIdToIndex.put(R.layout.fragment_balance, 162);
    layoutIdToIndex.put(R.layout.view_linear_rows, 163);
  }

  /**
   * Resolves indices 1 to 50. Each case compares its expected tag literal with the view's tag by
   * calling equals on the literal. A tag that is not a String, or a String for another layout,
   * fails the match, and the case throws IllegalArgumentException naming the layout and showing
   * the tag received. On a match, a new binding is built from the component and the root view on
   * every call; nothing is cached here.
   */
  private final ViewDataBinding bindGroupOne(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Reached only from getDataBinder, with a non-null tag and an index whose band is 0; an index
    // in this range without a case label would leave the switch and return null.
    switch(localizedLayoutId) {
      // Index 1, from the about_fragment entry in layoutIdToIndex; (1 - 1) / 50 = 0 routes it
      // here.
      case 1: {
        // The whole string, prefix and _0 suffix included, must match; a tag differing only in the
        // suffix is rejected.
        if ("layout/about_fragment_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        // Throwing rather than returning null means a view from another layout, passed with this
        // layout's constant, fails loudly instead of silently yielding no binding.
        throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
      }
      // Index 2, from activity_cellulant; (2 - 1) / 50 = 0.
      case 2: {
        if ("layout/activity_cellulant_0".equals(tag)) {
          return new ProgressWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cellulant is invalid. Received: " + tag);
      }
      // Index 3, from activity_chat; the band is 0, as for every index up to 50.
      case 3: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new RelativeFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      // Index 4, from activity_country_selection.
      case 4: {
        if ("layout/activity_country_selection_0".equals(tag)) {
          return new TripleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_selection is invalid. Received: " + tag);
      }
      // Index 5, from activity_drawer_webview; the layout uses a different binding class from
      // activity_webview at index 6.
      case 5: {
        if ("layout/activity_drawer_webview_0".equals(tag)) {
          return new WebScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawer_webview is invalid. Received: " + tag);
      }
      // Index 6, from activity_webview.
      case 6: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Index 7, from airtime_share_fragment; (7 - 1) / 50 = 0.
      case 7: {
        if ("layout/airtime_share_fragment_0".equals(tag)) {
          return new QuickAmountFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for airtime_share_fragment is invalid. Received: " + tag);
      }
      // Index 8, from balance_fragment; this is a different layout from fragment_balance at index
      // 162.
      case 8: {
        if ("layout/balance_fragment_0".equals(tag)) {
          return new DashboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for balance_fragment is invalid. Received: " + tag);
      }
      // Index 9, from bundles_fragment.
      case 9: {
        if ("layout/bundles_fragment_0".equals(tag)) {
          return new TabsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bundles_fragment is invalid. Received: " + tag);
      }
      // Index 10, from call_settings_fragment; (10 - 1) / 50 = 0 with integer division.
      case 10: {
        if ("layout/call_settings_fragment_0".equals(tag)) {
          return new MainTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for call_settings_fragment is invalid. Received: " + tag);
      }
      // Index 11, from comm_otp_generate_fragment.
      case 11: {
        if ("layout/comm_otp_generate_fragment_0".equals(tag)) {
          return new FormBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comm_otp_generate_fragment is invalid. Received: " + tag);
      }
      // Index 12; the tag literal keeps the layout file's own spelling, so it must match the
      // layout name letter for letter.
      case 12: {
        if ("layout/comm_otp_verfication_fragment_0".equals(tag)) {
          return new ToolbarFormBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comm_otp_verfication_fragment is invalid. Received: " + tag);
      }
      // Index 13, from congrats_fragment.
      case 13: {
        if ("layout/congrats_fragment_0".equals(tag)) {
          return new ProgressScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for congrats_fragment is invalid. Received: " + tag);
      }
      // Index 14, from contact_main_layout.
      case 14: {
        if ("layout/contact_main_layout_0".equals(tag)) {
          return new MainActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contact_main_layout is invalid. Received: " + tag);
      }
      // Index 15, from contacts_fragment.
      case 15: {
        if ("layout/contacts_fragment_0".equals(tag)) {
          return new TabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contacts_fragment is invalid. Received: " + tag);
      }
      // Index 16, from contactus_fragment.
      case 16: {
        if ("layout/contactus_fragment_0".equals(tag)) {
          return new MenuItemsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contactus_fragment is invalid. Received: " + tag);
      }
      // Index 17, from content_main.
      case 17: {
        if ("layout/content_main_0".equals(tag)) {
          return new ContentMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
      }
      // Index 18, from dashboard_fragment; a different layout and binding class from
      // balance_fragment at index 8.
      case 18: {
        if ("layout/dashboard_fragment_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
      }
      // Index 19, from data_bundle_fragment.
      case 19: {
        if ("layout/data_bundle_fragment_0".equals(tag)) {
          return new SubfilterListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for data_bundle_fragment is invalid. Received: " + tag);
      }
      // Index 20, from data_detail_fragment.
      case 20: {
        if ("layout/data_detail_fragment_0".equals(tag)) {
          return new BundleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for data_detail_fragment is invalid. Received: " + tag);
      }
      // Index 21, from data_plan_fragment; its binding class differs from the one at index 20.
      case 21: {
        if ("layout/data_plan_fragment_0".equals(tag)) {
          return new BundleListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for data_plan_fragment is invalid. Received: " + tag);
      }
      // Index 22, from data_share_fragment.
      case 22: {
        if ("layout/data_share_fragment_0".equals(tag)) {
          return new DataShareFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for data_share_fragment is invalid. Received: " + tag);
      }
      // Index 23, from favourite_contacts_fragment.
      case 23: {
        if ("layout/favourite_contacts_fragment_0".equals(tag)) {
          return new HeaderSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favourite_contacts_fragment is invalid. Received: " + tag);
      }
      // Index 24, from fragment_airtime_recharge; (24 - 1) / 50 = 0.
      case 24: {
        if ("layout/fragment_airtime_recharge_0".equals(tag)) {
          return new QuickAmountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airtime_recharge is invalid. Received: " + tag);
      }
      // Index 25, from fragment_attachment_dialog.
      case 25: {
        if ("layout/fragment_attachment_dialog_0".equals(tag)) {
          return new TextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attachment_dialog is invalid. Received: " + tag);
      }
      // Index 26, from fragment_audio_call_initiation.
      case 26: {
        if ("layout/fragment_audio_call_initiation_0".equals(tag)) {
          return new ItemCardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_call_initiation is invalid. Received: " + tag);
      }
      // Index 27, from fragment_bottom_dialer.
      case 27: {
        if ("layout/fragment_bottom_dialer_0".equals(tag)) {
          return new FilterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_dialer is invalid. Received: " + tag);
      }
      // Index 28, from fragment_bottomsheet_com_account_selection.
      case 28: {
        if ("layout/fragment_bottomsheet_com_account_selection_0".equals(tag)) {
          return new ButtonRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottomsheet_com_account_selection is invalid. Received: " + tag);
      }
      // Index 29, from fragment_bottomsheet_msisdn_selection.
      case 29: {
        if ("layout/fragment_bottomsheet_msisdn_selection_0".equals(tag)) {
          return new ButtonListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottomsheet_msisdn_selection is invalid. Received: " + tag);
      }
      // Index 30, from fragment_call_history.
      case 30: {
        if ("layout/fragment_call_history_0".equals(tag)) {
          return new AppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_history is invalid. Received: " + tag);
      }
      // Index 31, from fragment_contact_details2; the digit is part of the layout name, so the tag
      // reads details2_0.
      case 31: {
        if ("layout/fragment_contact_details2_0".equals(tag)) {
          return new ContactDetailViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_details2 is invalid. Received: " + tag);
      }
      // Index 32, from fragment_contact_list.
      case 32: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new ListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      // Index 33, from fragment_create_contact.
      case 33: {
        if ("layout/fragment_create_contact_0".equals(tag)) {
          return new ProfileEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_contact is invalid. Received: " + tag);
      }
      // Index 34, from fragment_data_voice_recharge.
      case 34: {
        if ("layout/fragment_data_voice_recharge_0".equals(tag)) {
          return new CheckoutFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_voice_recharge is invalid. Received: " + tag);
      }
      // Index 35, from fragment_incoming_audio_call.
      case 35: {
        if ("layout/fragment_incoming_audio_call_0".equals(tag)) {
          return new CardItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incoming_audio_call is invalid. Received: " + tag);
      }
      // Index 36, from fragment_incoming_video_call.
      case 36: {
        if ("layout/fragment_incoming_video_call_0".equals(tag)) {
          return new MovingButtonItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incoming_video_call is invalid. Received: " + tag);
      }
      // Index 37, from fragment_kyc_information.
      case 37: {
        if ("layout/fragment_kyc_information_0".equals(tag)) {
          return new ProfileDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kyc_information is invalid. Received: " + tag);
      }
      // Index 38, from fragment_new_chat.
      case 38: {
        if ("layout/fragment_new_chat_0".equals(tag)) {
          return new ContentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_chat is invalid. Received: " + tag);
      }
      // Index 39, from fragment_new_group_contact.
      case 39: {
        if ("layout/fragment_new_group_contact_0".equals(tag)) {
          return new ContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_group_contact is invalid. Received: " + tag);
      }
      // Index 40, from fragment_new_group_sms.
      case 40: {
        if ("layout/fragment_new_group_sms_0".equals(tag)) {
          return new ChatInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_group_sms is invalid. Received: " + tag);
      }
      // Index 41, from fragment_new_sms.
      case 41: {
        if ("layout/fragment_new_sms_0".equals(tag)) {
          return new ChatDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_sms is invalid. Received: " + tag);
      }
      // Index 42, from fragment_nin_voice.
      case 42: {
        if ("layout/fragment_nin_voice_0".equals(tag)) {
          return new ConstraintButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nin_voice is invalid. Received: " + tag);
      }
      // Index 43, from fragment_notif_image.
      case 43: {
        if ("layout/fragment_notif_image_0".equals(tag)) {
          return new FragmentNotifImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notif_image is invalid. Received: " + tag);
      }
      // Index 44; as elsewhere, the literal follows the layout name exactly as spelled.
      case 44: {
        if ("layout/fragment_notificatione_detalis_0".equals(tag)) {
          return new NotificationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notificatione_detalis is invalid. Received: " + tag);
      }
      // Index 45, from fragment_notifications.
      case 45: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new NotificationListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      // Index 46, from fragment_personal_information.
      case 46: {
        if ("layout/fragment_personal_information_0".equals(tag)) {
          return new CustomerInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_information is invalid. Received: " + tag);
      }
      // Index 47, from fragment_selected_sms_group; its binding class is distinct from the
      // similarly named one at index 154.
      case 47: {
        if ("layout/fragment_selected_sms_group_0".equals(tag)) {
          return new SearchBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_selected_sms_group is invalid. Received: " + tag);
      }
      // Index 48, from fragment_specialoffers.
      case 48: {
        if ("layout/fragment_specialoffers_0".equals(tag)) {
          return new FragmentSpecialOffersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_specialoffers is invalid. Received: " + tag);
      }
      // Index 49, from fragment_update_nin_information.
      case 49: {
        if ("layout/fragment_update_nin_information_0".equals(tag)) {
          return new CheckoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_nin_information is invalid. Received: " + tag);
      }
      // Index 50 is the last case of this method; index 51 belongs to bindGroupTwo.
      case 50: {
        if ("layout/fragment_voice_recharge_0".equals(tag)) {
          return new ProgressOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_recharge is invalid. Received: " + tag);
      }
    }
    // Reached only when no case label matches the index; getDataBinder hands this null straight
    // back to its caller.
    return null;
  }

  /**
   * Resolves indices 51 to 100 with the same pattern: an exact tag match builds a new binding from
   * the component and the view, and a mismatch throws IllegalArgumentException carrying the
   * received tag.
   */
  private final ViewDataBinding bindGroupTwo(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // getDataBinder sends an index here only when (index - 1) / 50 = 1, so every label below lies
    // between 51 and 100.
    switch(localizedLayoutId) {
      // Index 51, from group_chat_contact_item; (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/group_chat_contact_item_0".equals(tag)) {
          return new AvatarRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for group_chat_contact_item is invalid. Received: " + tag);
      }
      // Index 52, from guest_login_fragment.
      case 52: {
        if ("layout/guest_login_fragment_0".equals(tag)) {
          return new FormScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for guest_login_fragment is invalid. Received: " + tag);
      }
      // Index 53, from history_purchase_fragment.
      case 53: {
        if ("layout/history_purchase_fragment_0".equals(tag)) {
          return new FilterResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_purchase_fragment is invalid. Received: " + tag);
      }
      // Index 54, from history_sharing_fragment.
      case 54: {
        if ("layout/history_sharing_fragment_0".equals(tag)) {
          return new FilterHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_sharing_fragment is invalid. Received: " + tag);
      }
      // Index 55, from history_usage_fragment.
      case 55: {
        if ("layout/history_usage_fragment_0".equals(tag)) {
          return new UsageHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_usage_fragment is invalid. Received: " + tag);
      }
      // Index 56, from item_loading.
      case 56: {
        if ("layout/item_loading_0".equals(tag)) {
          return new ProgressConstraintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      // Index 57, from layout_ad; indices 57 to 59 are three separate layouts, each with its own
      // binding class.
      case 57: {
        if ("layout/layout_ad_0".equals(tag)) {
          return new LinearImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad is invalid. Received: " + tag);
      }
      // Index 58, from layout_ad_dynamic.
      case 58: {
        if ("layout/layout_ad_dynamic_0".equals(tag)) {
          return new ImageSliderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_dynamic is invalid. Received: " + tag);
      }
      // Index 59, from layout_ad_slider.
      case 59: {
        if ("layout/layout_ad_slider_0".equals(tag)) {
          return new CircleIndicatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_slider is invalid. Received: " + tag);
      }
      // Index 60, from layout_add_favourite_contact.
      case 60: {
        if ("layout/layout_add_favourite_contact_0".equals(tag)) {
          return new MainActivityBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_favourite_contact is invalid. Received: " + tag);
      }
      // Index 61, from layout_add_favourite_contact_item.
      case 61: {
        if ("layout/layout_add_favourite_contact_item_0".equals(tag)) {
          return new CardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_favourite_contact_item is invalid. Received: " + tag);
      }
      // Index 62, from layout_airtime_balance.
      case 62: {
        if ("layout/layout_airtime_balance_0".equals(tag)) {
          return new BalanceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_airtime_balance is invalid. Received: " + tag);
      }
      // Index 63, from layout_audio_call_settings; the video counterpart sits at index 125 in
      // bindGroupThree.
      case 63: {
        if ("layout/layout_audio_call_settings_0".equals(tag)) {
          return new SettingsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio_call_settings is invalid. Received: " + tag);
      }
      // Index 64, from layout_bundle_sheet_fragment.
      case 64: {
        if ("layout/layout_bundle_sheet_fragment_0".equals(tag)) {
          return new RecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bundle_sheet_fragment is invalid. Received: " + tag);
      }
      // Index 65, from layout_call_history_item.
      case 65: {
        if ("layout/layout_call_history_item_0".equals(tag)) {
          return new CallHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_history_item is invalid. Received: " + tag);
      }
      // Index 66, from layout_chat.
      case 66: {
        if ("layout/layout_chat_0".equals(tag)) {
          return new ChatAttachmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat is invalid. Received: " + tag);
      }
      // Index 67, from layout_chat_contact_item.
      case 67: {
        if ("layout/layout_chat_contact_item_0".equals(tag)) {
          return new ChatMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_contact_item is invalid. Received: " + tag);
      }
      // Index 68, from layout_chat_inbox.
      case 68: {
        if ("layout/layout_chat_inbox_0".equals(tag)) {
          return new ImageRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_inbox is invalid. Received: " + tag);
      }
      // Index 69, from layout_chat_inbox_item.
      case 69: {
        if ("layout/layout_chat_inbox_item_0".equals(tag)) {
          return new LayoutChatInboxItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_inbox_item is invalid. Received: " + tag);
      }
      // Index 70, from layout_contact_detail_line.
      case 70: {
        if ("layout/layout_contact_detail_line_0".equals(tag)) {
          return new DividerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_detail_line is invalid. Received: " + tag);
      }
      // Index 71, from layout_contact_item.
      case 71: {
        if ("layout/layout_contact_item_0".equals(tag)) {
          return new BundleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_item is invalid. Received: " + tag);
      }
      // Index 72; the tag is layout_contact_row_2 followed by _0, giving two numeric parts in a
      // row.
      case 72: {
        if ("layout/layout_contact_row_2_0".equals(tag)) {
          return new BundleItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_row_2 is invalid. Received: " + tag);
      }
      // Index 73, from layout_contact_row_newchat.
      case 73: {
        if ("layout/layout_contact_row_newchat_0".equals(tag)) {
          return new ChatMessageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_row_newchat is invalid. Received: " + tag);
      }
      // Index 74, from layout_contact_row_newsms.
      case 74: {
        if ("layout/layout_contact_row_newsms_0".equals(tag)) {
          return new LayoutContactRowNewsmsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_row_newsms is invalid. Received: " + tag);
      }
      // Index 75, from layout_dashboard_comm; (75 - 1) / 50 = 1.
      case 75: {
        if ("layout/layout_dashboard_comm_0".equals(tag)) {
          return new ListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_comm is invalid. Received: " + tag);
      }
      // Index 76, from layout_dashboard_detail_recent.
      case 76: {
        if ("layout/layout_dashboard_detail_recent_0".equals(tag)) {
          return new ChatMessageBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_detail_recent is invalid. Received: " + tag);
      }
      // Index 77, from layout_device_sime_row.
      case 77: {
        if ("layout/layout_device_sime_row_0".equals(tag)) {
          return new SimDeviceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_sime_row is invalid. Received: " + tag);
      }
      // Index 78, from layout_dialer.
      case 78: {
        if ("layout/layout_dialer_0".equals(tag)) {
          return new CropLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialer is invalid. Received: " + tag);
      }
      // Index 79, from layout_dialer_line.
      case 79: {
        if ("layout/layout_dialer_line_0".equals(tag)) {
          return new SingleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialer_line is invalid. Received: " + tag);
      }
      // Index 80, from layout_dialog_row_data_bundle.
      case 80: {
        if ("layout/layout_dialog_row_data_bundle_0".equals(tag)) {
          return new UnitCreditItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_row_data_bundle is invalid. Received: " + tag);
      }
      // Index 81, from layout_download_history; its binding class is also used by index 83, and
      // each case still accepts only its own tag.
      case 81: {
        if ("layout/layout_download_history_0".equals(tag)) {
          return new ButtonTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_history is invalid. Received: " + tag);
      }
      // Index 82, from layout_favourite_contact.
      case 82: {
        if ("layout/layout_favourite_contact_0".equals(tag)) {
          return new ItemImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_favourite_contact is invalid. Received: " + tag);
      }
      // Index 83 builds the same binding class as index 81, but a view tagged for
      // layout_download_history is still rejected here.
      case 83: {
        if ("layout/layout_favourite_contact_item_0".equals(tag)) {
          return new ButtonTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_favourite_contact_item is invalid. Received: " + tag);
      }
      // Index 84, from layout_general_alert_dialog.
      case 84: {
        if ("layout/layout_general_alert_dialog_0".equals(tag)) {
          return new ButtonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_general_alert_dialog is invalid. Received: " + tag);
      }
      // Index 85, from layout_general_dialog.
      case 85: {
        if ("layout/layout_general_dialog_0".equals(tag)) {
          return new DialogButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_general_dialog is invalid. Received: " + tag);
      }
      // Index 86, from layout_header_home.
      case 86: {
        if ("layout/layout_header_home_0".equals(tag)) {
          return new AccountInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_home is invalid. Received: " + tag);
      }
      // Index 87, from layout_history_record; its binding class differs from the one built at
      // index 134.
      case 87: {
        if ("layout/layout_history_record_0".equals(tag)) {
          return new SummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_history_record is invalid. Received: " + tag);
      }
      // Index 88, from layout_invite_dialog.
      case 88: {
        if ("layout/layout_invite_dialog_0".equals(tag)) {
          return new ButtonsProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_dialog is invalid. Received: " + tag);
      }
      // Index 89, from layout_line_cropped.
      case 89: {
        if ("layout/layout_line_cropped_0".equals(tag)) {
          return new ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_line_cropped is invalid. Received: " + tag);
      }
      // Index 90, from layout_line_horizontal.
      case 90: {
        if ("layout/layout_line_horizontal_0".equals(tag)) {
          return new SeparatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_line_horizontal is invalid. Received: " + tag);
      }
      // Index 91, from layout_logout_dialog.
      case 91: {
        if ("layout/layout_logout_dialog_0".equals(tag)) {
          return new RadioChoiceBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_logout_dialog is invalid. Received: " + tag);
      }
      // Index 92, from layout_number_picker_dialog.
      case 92: {
        if ("layout/layout_number_picker_dialog_0".equals(tag)) {
          return new RecyclerPanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_number_picker_dialog is invalid. Received: " + tag);
      }
      // Index 93, from layout_ongoing_audio_call.
      case 93: {
        if ("layout/layout_ongoing_audio_call_0".equals(tag)) {
          return new CallItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ongoing_audio_call is invalid. Received: " + tag);
      }
      // Index 94, from layout_ongoing_video_call.
      case 94: {
        if ("layout/layout_ongoing_video_call_0".equals(tag)) {
          return new LayoutOngoingVideoCallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ongoing_video_call is invalid. Received: " + tag);
      }
      // Index 95, from layout_outgoing_video_call.
      case 95: {
        if ("layout/layout_outgoing_video_call_0".equals(tag)) {
          return new CameraPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_outgoing_video_call is invalid. Received: " + tag);
      }
      // Index 96, from layout_password_dialog.
      case 96: {
        if ("layout/layout_password_dialog_0".equals(tag)) {
          return new LoginFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_password_dialog is invalid. Received: " + tag);
      }
      // Index 97, from layout_payment_mode.
      case 97: {
        if ("layout/layout_payment_mode_0".equals(tag)) {
          return new FilterRadioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_mode is invalid. Received: " + tag);
      }
      // Index 98, from layout_promo_bundle_dialog.
      case 98: {
        if ("layout/layout_promo_bundle_dialog_0".equals(tag)) {
          return new LayoutPromoBundleDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_promo_bundle_dialog is invalid. Received: " + tag);
      }
      // Index 99, from layout_quick_airtime_volume.
      case 99: {
        if ("layout/layout_quick_airtime_volume_0".equals(tag)) {
          return new LayoutQuickAirtimeVolumeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_quick_airtime_volume is invalid. Received: " + tag);
      }
      // Index 100 is the top of this band: (100 - 1) / 50 = 1; index 101 goes to bindGroupThree.
      case 100: {
        if ("layout/layout_quick_amount_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_quick_amount is invalid. Received: " + tag);
      }
    }
    // Returned only for an index in 51 to 100 that has no case label.
    return null;
  }

  /**
   * Resolves indices 101 to 150 in the same way: exact tag match, a new binding per call, and
   * IllegalArgumentException with the received tag on mismatch.
   */
  private final ViewDataBinding bindGroupThree(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Entered only when (index - 1) / 50 = 2.
    switch(localizedLayoutId) {
      // Index 101, from layout_recent_contact_row; (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/layout_recent_contact_row_0".equals(tag)) {
          return new ChatMessageBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_recent_contact_row is invalid. Received: " + tag);
      }
      // Index 102, from layout_row_bundle.
      case 102: {
        if ("layout/layout_row_bundle_0".equals(tag)) {
          return new BundleDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_row_bundle is invalid. Received: " + tag);
      }
      // Index 103, from layout_row_noti_and_spcloffer.
      case 103: {
        if ("layout/layout_row_noti_and_spcloffer_0".equals(tag)) {
          return new NotificationItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_row_noti_and_spcloffer is invalid. Received: " + tag);
      }
      // Index 104, from layout_row_promo_bundle.
      case 104: {
        if ("layout/layout_row_promo_bundle_0".equals(tag)) {
          return new BundleDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_row_promo_bundle is invalid. Received: " + tag);
      }
      // Index 105; the tag accepted here is the one for layout_row_user_account.
      case 105: {
        if ("layout/layout_row_user_account_0".equals(tag)) {
          return new AccountItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_row_user_account is invalid. Received: " + tag);
      }
      // Index 106; the tag accepted here is the one for layout_row_user_pay_by_account_id.
      case 106: {
        if ("layout/layout_row_user_pay_by_account_id_0".equals(tag)) {
          return new AccountsBalanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_row_user_pay_by_account_id is invalid. Received: " + tag);
      }
      // Index 107, from layout_section_data_balance.
      case 107: {
        if ("layout/layout_section_data_balance_0".equals(tag)) {
          return new BalanceDetailViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_section_data_balance is invalid. Received: " + tag);
      }
      // Index 108, from layout_section_sms.
      case 108: {
        if ("layout/layout_section_sms_0".equals(tag)) {
          return new VoiceMinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_section_sms is invalid. Received: " + tag);
      }
      // Index 109, from layout_section_voice_balance.
      case 109: {
        if ("layout/layout_section_voice_balance_0".equals(tag)) {
          return new VoiceMinutesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_section_voice_balance is invalid. Received: " + tag);
      }
      // Index 110, from layout_selected_favourite_item.
      case 110: {
        if ("layout/layout_selected_favourite_item_0".equals(tag)) {
          return new AccountHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_selected_favourite_item is invalid. Received: " + tag);
      }
      // Index 111, from layout_setting_header.
      case 111: {
        if ("layout/layout_setting_header_0".equals(tag)) {
          return new ContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_header is invalid. Received: " + tag);
      }
      // Index 112, from layout_setting_tile.
      case 112: {
        if ("layout/layout_setting_tile_0".equals(tag)) {
          return new SwitchRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_tile is invalid. Received: " + tag);
      }
      // Index 113, from layout_sharing_popup.
      case 113: {
        if ("layout/layout_sharing_popup_0".equals(tag)) {
          return new ImagePairBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sharing_popup is invalid. Received: " + tag);
      }
      // Index 114, from layout_smile_voice_number_dialog.
      case 114: {
        if ("layout/layout_smile_voice_number_dialog_0".equals(tag)) {
          return new FormInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_smile_voice_number_dialog is invalid. Received: " + tag);
      }
      // Index 115, from layout_sms; the longer layout_sms_ names that follow are separate layouts
      // with separate tags.
      case 115: {
        if ("layout/layout_sms_0".equals(tag)) {
          return new SharingPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms is invalid. Received: " + tag);
      }
      // Index 116, from layout_sms_contact_item.
      case 116: {
        if ("layout/layout_sms_contact_item_0".equals(tag)) {
          return new SmsMessageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_contact_item is invalid. Received: " + tag);
      }
      // Index 117, from layout_sms_detail_dialog.
      case 117: {
        if ("layout/layout_sms_detail_dialog_0".equals(tag)) {
          return new TextPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_detail_dialog is invalid. Received: " + tag);
      }
      // Index 118, from layout_sms_detail_fragment; a different layout from sms_detail_fragment at
      // index 152.
      case 118: {
        if ("layout/layout_sms_detail_fragment_0".equals(tag)) {
          return new SharingToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_detail_fragment is invalid. Received: " + tag);
      }
      // Index 119, from layout_sms_fragment.
      case 119: {
        if ("layout/layout_sms_fragment_0".equals(tag)) {
          return new SharingToolbarV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_fragment is invalid. Received: " + tag);
      }
      // Index 120, from layout_sms_inbox.
      case 120: {
        if ("layout/layout_sms_inbox_0".equals(tag)) {
          return new LayoutSmsInboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sms_inbox is invalid. Received: " + tag);
      }
      // Index 121, from layout_subfilter_data_bundles.
      case 121: {
        if ("layout/layout_subfilter_data_bundles_0".equals(tag)) {
          return new SubfilterTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_subfilter_data_bundles is invalid. Received: " + tag);
      }
      // Index 122, from layout_subfilter_history_purchase.
      case 122: {
        if ("layout/layout_subfilter_history_purchase_0".equals(tag)) {
          return new SortOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_subfilter_history_purchase is invalid. Received: " + tag);
      }
      // Index 123, from layout_subfilter_history_sharing.
      case 123: {
        if ("layout/layout_subfilter_history_sharing_0".equals(tag)) {
          return new SortRadioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_subfilter_history_sharing is invalid. Received: " + tag);
      }
      // Index 124, from layout_subfilter_history_usage.
      case 124: {
        if ("layout/layout_subfilter_history_usage_0".equals(tag)) {
          return new LayoutSubfilterHistoryUsageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_subfilter_history_usage is invalid. Received: " + tag);
      }
      // Index 125, from layout_video_call_settings.
      case 125: {
        if ("layout/layout_video_call_settings_0".equals(tag)) {
          return new LayoutVideoCallSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_call_settings is invalid. Received: " + tag);
      }
      // Index 126, from layout_yopayment_dialog.
      case 126: {
        if ("layout/layout_yopayment_dialog_0".equals(tag)) {
          return new PaymentFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_yopayment_dialog is invalid. Received: " + tag);
      }
      // Index 127, from login_fragment; (127 - 1) / 50 = 2.
      case 127: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new ProgressFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      // Index 128, from my_profile_fragment.
      case 128: {
        if ("layout/my_profile_fragment_0".equals(tag)) {
          return new ProfileHeaderBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_fragment is invalid. Received: " + tag);
      }
      // Index 129, from mysmile_history_fragment.
      case 129: {
        if ("layout/mysmile_history_fragment_0".equals(tag)) {
          return new TabsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mysmile_history_fragment is invalid. Received: " + tag);
      }
      // Index 130, from otp_fragment.
      case 130: {
        if ("layout/otp_fragment_0".equals(tag)) {
          return new PinCodeScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for otp_fragment is invalid. Received: " + tag);
      }
      // Index 131, from otp_generation_fragment.
      case 131: {
        if ("layout/otp_generation_fragment_0".equals(tag)) {
          return new PhoneInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for otp_generation_fragment is invalid. Received: " + tag);
      }
      // Index 132, from paystack_card_payment_fragment.
      case 132: {
        if ("layout/paystack_card_payment_fragment_0".equals(tag)) {
          return new CardFormViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paystack_card_payment_fragment is invalid. Received: " + tag);
      }
      // Index 133, from purchase_bundle_airtime_fragment.
      case 133: {
        if ("layout/purchase_bundle_airtime_fragment_0".equals(tag)) {
          return new ResultDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for purchase_bundle_airtime_fragment is invalid. Received: " + tag);
      }
      // Index 134, from purchase_bundle_fragment.
      case 134: {
        if ("layout/purchase_bundle_fragment_0".equals(tag)) {
          return new SummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for purchase_bundle_fragment is invalid. Received: " + tag);
      }
      // Index 135, from recent_contact_card.
      case 135: {
        if ("layout/recent_contact_card_0".equals(tag)) {
          return new AccountFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recent_contact_card is invalid. Received: " + tag);
      }
      // Index 136, from recent_contacts_fragment.
      case 136: {
        if ("layout/recent_contacts_fragment_0".equals(tag)) {
          return new ListLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recent_contacts_fragment is invalid. Received: " + tag);
      }
      // Index 137, from recent_expanded_layout.
      case 137: {
        if ("layout/recent_expanded_layout_0".equals(tag)) {
          return new CallLogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recent_expanded_layout is invalid. Received: " + tag);
      }
      // Index 138, from recharge_airtime_detail_fragment.
      case 138: {
        if ("layout/recharge_airtime_detail_fragment_0".equals(tag)) {
          return new WebContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recharge_airtime_detail_fragment is invalid. Received: " + tag);
      }
      // Index 139, from recharge_pager_fragment.
      case 139: {
        if ("layout/recharge_pager_fragment_0".equals(tag)) {
          return new TabPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recharge_pager_fragment is invalid. Received: " + tag);
      }
      // Index 140, from recover_password_fragment.
      case 140: {
        if ("layout/recover_password_fragment_0".equals(tag)) {
          return new PhoneFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recover_password_fragment is invalid. Received: " + tag);
      }
      // Index 141, from register_fragment.
      case 141: {
        if ("layout/register_fragment_0".equals(tag)) {
          return new FormFieldsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for register_fragment is invalid. Received: " + tag);
      }
      // Index 142, from row_attached_smile_number.
      case 142: {
        if ("layout/row_attached_smile_number_0".equals(tag)) {
          return new AccountItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_attached_smile_number is invalid. Received: " + tag);
      }
      // Index 143; the tag literal follows the layout name as spelled.
      case 143: {
        if ("layout/row_data_blanace_dashboard_0".equals(tag)) {
          return new CreditTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_data_blanace_dashboard is invalid. Received: " + tag);
      }
      // Index 144, from row_incoming_chat_bubble.
      case 144: {
        if ("layout/row_incoming_chat_bubble_0".equals(tag)) {
          return new RowIncomingChatBubbleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_incoming_chat_bubble is invalid. Received: " + tag);
      }
      // Index 145, from row_out_going_chat_bubble.
      case 145: {
        if ("layout/row_out_going_chat_bubble_0".equals(tag)) {
          return new RowOutGoingChatBubbleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_out_going_chat_bubble is invalid. Received: " + tag);
      }
      // Index 146, from row_selected_contact.
      case 146: {
        if ("layout/row_selected_contact_0".equals(tag)) {
          return new ItemTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_selected_contact is invalid. Received: " + tag);
      }
      // Index 147, from row_user_data_bundle.
      case 147: {
        if ("layout/row_user_data_bundle_0".equals(tag)) {
          return new OrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_user_data_bundle is invalid. Received: " + tag);
      }
      // Index 148, from set_password_fragment.
      case 148: {
        if ("layout/set_password_fragment_0".equals(tag)) {
          return new AccountFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for set_password_fragment is invalid. Received: " + tag);
      }
      // Index 149, from settings_fragment.
      case 149: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
      // Index 150 is the last index of this band: (150 - 1) / 50 = 2.
      case 150: {
        if ("layout/share_pager_fragment_0".equals(tag)) {
          return new SharePagerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_pager_fragment is invalid. Received: " + tag);
      }
    }
    // Returned only for an index in 101 to 150 that has no case label.
    return null;
  }

  /**
   * Resolves indices from 151 upward. The band covers 151 to 200, but labels run only to 163, so
   * 164 to 200 would reach the null at the end.
   */
  private final ViewDataBinding bindGroupFour(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Entered only when (index - 1) / 50 = 3.
    switch(localizedLayoutId) {
      // Index 151, from sim_device_information_fragment; (151 - 1) / 50 = 3.
      case 151: {
        if ("layout/sim_device_information_fragment_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sim_device_information_fragment is invalid. Received: " + tag);
      }
      // Index 152, from sms_detail_fragment.
      case 152: {
        if ("layout/sms_detail_fragment_0".equals(tag)) {
          return new RecyclerProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sms_detail_fragment is invalid. Received: " + tag);
      }
      // Index 153, from verification_code_fragment.
      case 153: {
        if ("layout/verification_code_fragment_0".equals(tag)) {
          return new PinCodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for verification_code_fragment is invalid. Received: " + tag);
      }
      // Index 154, from verification_fragment.
      case 154: {
        if ("layout/verification_fragment_0".equals(tag)) {
          return new SearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for verification_fragment is invalid. Received: " + tag);
      }
      // Index 155, from voice_balance_row.
      case 155: {
        if ("layout/voice_balance_row_0".equals(tag)) {
          return new CreditDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_balance_row is invalid. Received: " + tag);
      }
      // Index 156 builds the same binding class as index 158; the tag check keeps the two layouts
      // apart.
      case 156: {
        if ("layout/voice_bundle_fragment_0".equals(tag)) {
          return new BundleListViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_bundle_fragment is invalid. Received: " + tag);
      }
      // Index 157, from voice_detail_fragment.
      case 157: {
        if ("layout/voice_detail_fragment_0".equals(tag)) {
          return new RelativeProgressListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_detail_fragment is invalid. Received: " + tag);
      }
      // Index 158 shares its binding class with index 156 but accepts only the voice_plan_fragment
      // tag.
      case 158: {
        if ("layout/voice_plan_fragment_0".equals(tag)) {
          return new BundleListViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voice_plan_fragment is invalid. Received: " + tag);
      }
      // Index 159, from voucher_fragment.
      case 159: {
        if ("layout/voucher_fragment_0".equals(tag)) {
          return new EditCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for voucher_fragment is invalid. Received: " + tag);
      }
      // Index 160, from constraint_card, one of the four entries added after the alphabetical run.
      case 160: {
        if ("layout/constraint_card_0".equals(tag)) {
          return new CallDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for constraint_card is invalid. Received: " + tag);
      }
      // Index 161, from recycler_base.
      case 161: {
        if ("layout/recycler_base_0".equals(tag)) {
          return new RecyclerRelativeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recycler_base is invalid. Received: " + tag);
      }
      // Index 162, from fragment_balance; (162 - 1) / 50 = 3.
      case 162: {
        if ("layout/fragment_balance_0".equals(tag)) {
          // Written with its full package name because this class is not in the import list.
          return new app.binding.FragmentBalanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balance is invalid. Received: " + tag);
      }
      // Index 163 is the highest index in layoutIdToIndex: (163 - 1) / 50 = 3.
      case 163: {
        if ("layout/view_linear_rows_0".equals(tag)) {
          // Also written with its full package name, as it is not imported.
          return new app.binding.LinearRowsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_linear_rows is invalid. Received: " + tag);
      }
    }
    // Returned for an index in this band that has no case label, which means 164 to 200.
    return null;
  }

  @Override
  public List collectDependencies() {
    // Initial capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.irfan.recyclerviewadapter.DataBinderMapperImpl());
    result.add(new com.smile.imagepicker.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A constant not put in the table comes back as 0 from SparseIntArray.get, and 0 fails the
    // test below, so such a layout gets null without its tag ever being read.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only thing checked to confirm that the view was inflated from
      // the layout the constant names.
      Object tag = view.getTag();
      // A listed layout with a tagless root is treated as an error and throws before any band is
      // chosen, so the bind methods never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bands of fifty: indices 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give 2, 151 to 200
      // give 3. For example, index 100 gives 99 / 50 = 1 and index 101 gives 100 / 50 = 2.
      // Subtracting 1 first keeps 50, 100 and 150 in the band below rather than the next one.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return bindGroupOne(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindGroupTwo(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindGroupThree(bindingComponent, view, localizedLayoutId, tag);
        }
        case 3: {
          return bindGroupFour(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layouts, and also for an index above 200, because no branch of the
    // switch matches a band above 3.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; 0 again means the layout is not listed.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is tested; for a listed layout a missing tag on that view
      // throws.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutTagIds is touched, so that nested class is not initialised
    // by such a call.
    if (tag == null) {
      return 0;
    }
    // The first read of layoutTagToId runs LayoutTagIds' static initialiser. The map is raw, so
    // get returns Object and needs the cast; every value put there is a boxed int, so the cast
    // holds for every stored key.
    Integer tmpVal = (Integer) LayoutTagIds.layoutTagToId.get(tag);
    // An unknown tag gets null from the map and is reported as 0, the same answer as a null tag;
    // unboxing happens only on the non-null branch, so it cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup. SparseArray.get gives null for a key that was
    // never put, and that null is returned unchanged, so callers must allow for it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Small integer id to property name, filled once on first use of sKeys. Key 0 maps to the name
   * _all.
   */
  private static class InnerBrLookup {
    /**
     * 28 is an initial capacity only; put grows the array if more entries are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "phoneState");
      sKeys.put(2, "accounts");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "balanceDetail");
      sKeys.put(5, "credit");
      sKeys.put(6, "bundle");
      sKeys.put(7, "onAccept");
      sKeys.put(8, "pagerAdapter");
      sKeys.put(9, "customer");
      sKeys.put(10, "balanceDetail");
      sKeys.put(11, "credit");
      sKeys.put(12, "item");
      sKeys.put(13, "filterHistory");
      sKeys.put(14, "profile");
      sKeys.put(15, "profile");
      sKeys.put(16, "notificationModel");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewModel");
      sKeys.put(21, "viewModel");
      sKeys.put(22, "item");
      sKeys.put(24, "state");
      sKeys.put(25, "direction");
      sKeys.put(26, "form");
      sKeys.put(27, "model");
      sKeys.put(28, "voice");
      sKeys.put(29, "credit");
    }
  }

  /**
   * Holds the reverse map from tag string to layout constant for getLayoutId. It has only static
   * members and is declared abstract, so it is never instantiated; its table is filled on first
   * access to layoutTagToId.
   */
  private static abstract class LayoutTagIds {
    /**
     * Raw HashMap keyed by the full tag string, prefix and _0 suffix included, with boxed layout
     * constants as values; 159 is only the initial capacity.
     */
    static final HashMap layoutTagToId = new HashMap(159);
    static {
      // Keys use the same spelling as the literals the bind methods compare against, so a tag
      // accepted by a case maps back here to the constant that selected it; about_fragment, for
      // example, goes from index 1 to case 1 and back to its constant.
      layoutTagToId.put("layout/about_fragment_0", R.layout.about_fragment);
      // The four layouts indexed 160 to 163 are put here ahead of the alphabetical run; insertion
      // order has no effect on HashMap lookups.
      layoutTagToId.put("layout/constraint_card_0", R.layout.constraint_card);
      layoutTagToId.put("layout/recycler_base_0", R.layout.recycler_base);
      layoutTagToId.put("layout/fragment_balance_0", R.layout.fragment_balance);
      layoutTagToId.put("layout/view_linear_rows_0", R.layout.view_linear_rows);
      layoutTagToId.put("layout/activity_cellulant_0", R.layout.activity_cellulant);
      layoutTagToId.put("layout/activity_chat_0", R.layout.activity_chat);
      layoutTagToId.put("layout/activity_country_selection_0", R.layout.activity_country_selection);
      layoutTagToId.put("layout/activity_drawer_webview_0", R.layout.activity_drawer_webview);
      layoutTagToId.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutTagToId.put("layout/airtime_share_fragment_0", R.layout.airtime_share_fragment);
      layoutTagToId.put("layout/balance_fragment_0", R.layout.balance_fragment);
      layoutTagToId.put("layout/bundles_fragment_0", R.layout.bundles_fragment);
      layoutTagToId.put("layout/call_settings_fragment_0", R.layout.call_settings_fragment);
      layoutTagToId.put("layout/comm_otp_generate_fragment_0", R.layout.comm_otp_generate_fragment);
      layoutTagToId.put("layout/comm_otp_verfication_fragment_0", R.layout.comm_otp_verfication_fragment);
      layoutTagToId.put("layout/congrats_fragment_0", R.layout.congrats_fragment);
      layoutTagToId.put("layout/contact_main_layout_0", R.layout.contact_main_layout);
      layoutTagToId.put("layout/contacts_fragment_0", R.layout.contacts_fragment);
      layoutTagToId.put("layout/contactus_fragment_0", R.layout.contactus_fragment);
      layoutTagToId.put("layout/content_main_0", R.layout.content_main);
      layoutTagToId.put("layout/dashboard_fragment_0", R.layout.dashboard_fragment);
      layoutTagToId.put("layout/data_bundle_fragment_0", R.layout.data_bundle_fragment);
      layoutTagToId.put("layout/data_detail_fragment_0", R.layout.data_detail_fragment);
      layoutTagToId.put("layout/data_plan_fragment_0", R.layout.data_plan_fragment);
      layoutTagToId.put("layout/data_share_fragment_0", R.layout.data_share_fragment);
      layoutTagToId.put("layout/favourite_contacts_fragment_0", R.layout.favourite_contacts_fragment);
      layoutTagToId.put("layout/fragment_airtime_recharge_0", R.layout.fragment_airtime_recharge);
      layoutTagToId.put("layout/fragment_attachment_dialog_0", R.layout.fragment_attachment_dialog);
      layoutTagToId.put("layout/fragment_audio_call_initiation_0", R.layout.fragment_audio_call_initiation);
      layoutTagToId.put("layout/fragment_bottom_dialer_0", R.layout.fragment_bottom_dialer);
      layoutTagToId.put("layout/fragment_bottomsheet_com_account_selection_0", R.layout.fragment_bottomsheet_com_account_selection);
      layoutTagToId.put("layout/fragment_bottomsheet_msisdn_selection_0", R.layout.fragment_bottomsheet_msisdn_selection);
      layoutTagToId.put("layout/fragment_call_history_0", R.layout.fragment_call_history);
      layoutTagToId.put("layout/fragment_contact_details2_0", R.layout.fragment_contact_details2);
      layoutTagToId.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      layoutTagToId.put("layout/fragment_create_contact_0", R.layout.fragment_create_contact);
      layoutTagToId.put("layout/fragment_data_voice_recharge_0", R.layout.fragment_data_voice_recharge);
      layoutTagToId.put("layout/fragment_incoming_audio_call_0", R.layout.fragment_incoming_audio_call);
      layoutTagToId.put("layout/fragment_incoming_video_call_0", R.layout.fragment_incoming_video_call);
      layoutTagToId.put("layout/fragment_kyc_information_0", R.layout.fragment_kyc_information);
      layoutTagToId.put("layout/fragment_new_chat_0", R.layout.fragment_new_chat);
      layoutTagToId.put("layout/fragment_new_group_contact_0", R.layout.fragment_new_group_contact);
      layoutTagToId.put("layout/fragment_new_group_sms_0", R.layout.fragment_new_group_sms);
      layoutTagToId.put("layout/fragment_new_sms_0", R.layout.fragment_new_sms);
      layoutTagToId.put("layout/fragment_nin_voice_0", R.layout.fragment_nin_voice);
      layoutTagToId.put("layout/fragment_notif_image_0", R.layout.fragment_notif_image);
      layoutTagToId.put("layout/fragment_notificatione_detalis_0", R.layout.fragment_notificatione_detalis);
      layoutTagToId.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      layoutTagToId.put("layout/fragment_personal_information_0", R.layout.fragment_personal_information);
      layoutTagToId.put("layout/fragment_selected_sms_group_0", R.layout.fragment_selected_sms_group);
      layoutTagToId.put("layout/fragment_specialoffers_0", R.layout.fragment_specialoffers);
      layoutTagToId.put("layout/fragment_update_nin_information_0", R.layout.fragment_update_nin_information);
      layoutTagToId.put("layout/fragment_voice_recharge_0", R.layout.fragment_voice_recharge);
      layoutTagToId.put("layout/group_chat_contact_item_0", R.layout.group_chat_contact_item);
      layoutTagToId.put("layout/guest_login_fragment_0", R.layout.guest_login_fragment);
      layoutTagToId.put("layout/history_purchase_fragment_0", R.layout.history_purchase_fragment);
      layoutTagToId.put("layout/history_sharing_fragment_0", R.layout.history_sharing_fragment);
      layoutTagToId.put("layout/history_usage_fragment_0", R.layout.history_usage_fragment);
      layoutTagToId.put("layout/item_loading_0", R.layout.item_loading);
      layoutTagToId.put("layout/layout_ad_0", R.layout.layout_ad);
      layoutTagToId.put("layout/layout_ad_dynamic_0", R.layout.layout_ad_dynamic);
      layoutTagToId.put("layout/layout_ad_slider_0", R.layout.layout_ad_slider);
      layoutTagToId.put("layout/layout_add_favourite_contact_0", R.layout.layout_add_favourite_contact);
      layoutTagToId.put("layout/layout_add_favourite_contact_item_0", R.layout.layout_add_favourite_contact_item);
      layoutTagToId.put("layout/layout_airtime_balance_0", R.layout.layout_airtime_balance);
      layoutTagToId.put("layout/layout_audio_call_settings_0", R.layout.layout_audio_call_settings);
      layoutTagToId.put("layout/layout_bundle_sheet_fragment_0", R.layout.layout_bundle_sheet_fragment);
      layoutTagToId.put("layout/layout_call_history_item_0", R.layout.layout_call_history_item);
      layoutTagToId.put("layout/layout_chat_0", R.layout.layout_chat);
      layoutTagToId.put("layout/layout_chat_contact_item_0", R.layout.layout_chat_contact_item);
      layoutTagToId.put("layout/layout_chat_inbox_0", R.layout.layout_chat_inbox);
      layoutTagToId.put("layout/layout_chat_inbox_item_0", R.layout.layout_chat_inbox_item);
      layoutTagToId.put("layout/layout_contact_detail_line_0", R.layout.layout_contact_detail_line);
      layoutTagToId.put("layout/layout_contact_item_0", R.layout.layout_contact_item);
      layoutTagToId.put("layout/layout_contact_row_2_0", R.layout.layout_contact_row_2);
      layoutTagToId.put("layout/layout_contact_row_newchat_0", R.layout.layout_contact_row_newchat);
      layoutTagToId.put("layout/layout_contact_row_newsms_0", R.layout.layout_contact_row_newsms);
      layoutTagToId.put("layout/layout_dashboard_comm_0", R.layout.layout_dashboard_comm);
      layoutTagToId.put("layout/layout_dashboard_detail_recent_0", R.layout.layout_dashboard_detail_recent);
      layoutTagToId.put("layout/layout_device_sime_row_0", R.layout.layout_device_sime_row);
      layoutTagToId.put("layout/layout_dialer_0", R.layout.layout_dialer);
      layoutTagToId.put("layout/layout_dialer_line_0", R.layout.layout_dialer_line);
      layoutTagToId.put("layout/layout_dialog_row_data_bundle_0", R.layout.layout_dialog_row_data_bundle);
      layoutTagToId.put("layout/layout_download_history_0", R.layout.layout_download_history);
      layoutTagToId.put("layout/layout_favourite_contact_0", R.layout.layout_favourite_contact);
      layoutTagToId.put("layout/layout_favourite_contact_item_0", R.layout.layout_favourite_contact_item);
      layoutTagToId.put("layout/layout_general_alert_dialog_0", R.layout.layout_general_alert_dialog);
      layoutTagToId.put("layout/layout_general_dialog_0", R.layout.layout_general_dialog);
      layoutTagToId.put("layout/layout_header_home_0", R.layout.layout_header_home);
      layoutTagToId.put("layout/layout_history_record_0", R.layout.layout_history_record);
      layoutTagToId.put("layout/layout_invite_dialog_0", R.layout.layout_invite_dialog);
      layoutTagToId.put("layout/layout_line_cropped_0", R.layout.layout_line_cropped);
      layoutTagToId.put("layout/layout_line_horizontal_0", R.layout.layout_line_horizontal);
      layoutTagToId.put("layout/layout_logout_dialog_0", R.layout.layout_logout_dialog);
      layoutTagToId.put("layout/layout_number_picker_dialog_0", R.layout.layout_number_picker_dialog);
      layoutTagToId.put("layout/layout_ongoing_audio_call_0", R.layout.layout_ongoing_audio_call);
      layoutTagToId.put("layout/layout_ongoing_video_call_0", R.layout.layout_ongoing_video_call);
      layoutTagToId.put("layout/layout_outgoing_video_call_0", R.layout.layout_outgoing_video_call);
      layoutTagToId.put("layout/layout_password_dialog_0", R.layout.layout_password_dialog);
      layoutTagToId.put("layout/layout_payment_mode_0", R.layout.layout_payment_mode);
      layoutTagToId.put("layout/layout_promo_bundle_dialog_0", R.layout.layout_promo_bundle_dialog);
      layoutTagToId.put("layout/layout_quick_airtime_volume_0", R.layout.layout_quick_airtime_volume);
      layoutTagToId.put("layout/layout_quick_amount_0", R.layout.layout_quick_amount);
      layoutTagToId.put("layout/layout_recent_contact_row_0", R.layout.layout_recent_contact_row);
      layoutTagToId.put("layout/layout_row_bundle_0", R.layout.layout_row_bundle);
      layoutTagToId.put("layout/layout_row_noti_and_spcloffer_0", R.layout.layout_row_noti_and_spcloffer);
      layoutTagToId.put("layout/layout_row_promo_bundle_0", R.layout.layout_row_promo_bundle);
      layoutTagToId.put("layout/layout_row_user_account_0", R.layout.layout_row_user_account);
      layoutTagToId.put("layout/layout_row_user_pay_by_account_id_0", R.layout.layout_row_user_pay_by_account_id);
      layoutTagToId.put("layout/layout_section_data_balance_0", R.layout.layout_section_data_balance);
      layoutTagToId.put("layout/layout_section_sms_0", R.layout.layout_section_sms);
      layoutTagToId.put("layout/layout_section_voice_balance_0", R.layout.layout_section_voice_balance);
      layoutTagToId.put("layout/layout_selected_favourite_item_0", R.layout.layout_selected_favourite_item);
      layoutTagToId.put("layout/layout_setting_header_0", R.layout.layout_setting_header);
      layoutTagToId.put("layout/layout_setting_tile_0", R.layout.layout_setting_tile);
      layoutTagToId.put("layout/layout_sharing_popup_0", R.layout.layout_sharing_popup);
      layoutTagToId.put("layout/layout_smile_voice_number_dialog_0", R.layout.layout_smile_voice_number_dialog);
      layoutTagToId.put("layout/layout_sms_0", R.layout.layout_sms);
      layoutTagToId.put("layout/layout_sms_contact_item_0", R.layout.layout_sms_contact_item);
      layoutTagToId.put("layout/layout_sms_detail_dialog_0", R.layout.layout_sms_detail_dialog);
      layoutTagToId.put("layout/layout_sms_detail_fragment_0", R.layout.layout_sms_detail_fragment);
      layoutTagToId.put("layout/layout_sms_fragment_0", R.layout.layout_sms_fragment);
      layoutTagToId.put("layout/layout_sms_inbox_0", R.layout.layout_sms_inbox);
      layoutTagToId.put("layout/layout_subfilter_data_bundles_0", R.layout.layout_subfilter_data_bundles);
      layoutTagToId.put("layout/layout_subfilter_history_purchase_0", R.layout.layout_subfilter_history_purchase);
      layoutTagToId.put("layout/layout_subfilter_history_sharing_0", R.layout.layout_subfilter_history_sharing);
      layoutTagToId.put("layout/layout_subfilter_history_usage_0", R.layout.layout_subfilter_history_usage);
      layoutTagToId.put("layout/layout_video_call_settings_0", R.layout.layout_video_call_settings);
      layoutTagToId.put("layout/layout_yopayment_dialog_0", R.layout.layout_yopayment_dialog);
      layoutTagToId.put("layout/login_fragment_0", R.layout.login_fragment);
      layoutTagToId.put("layout/my_profile_fragment_0", R.layout.my_profile_fragment);
      layoutTagToId.put("layout/mysmile_history_fragment_0", R.layout.mysmile_history_fragment);
      layoutTagToId.put("layout/otp_fragment_0", R.layout.otp_fragment);
      layoutTagToId.put("layout/otp_generation_fragment_0", R.layout.otp_generation_fragment);
      layoutTagToId.put("layout/paystack_card_payment_fragment_0", R.layout.paystack_card_payment_fragment);
      layoutTagToId.put("layout/purchase_bundle_airtime_fragment_0", R.layout.purchase_bundle_airtime_fragment);
      layoutTagToId.put("layout/purchase_bundle_fragment_0", R.layout.purchase_bundle_fragment);
      layoutTagToId.put("layout/recent_contact_card_0", R.layout.recent_contact_card);
      layoutTagToId.put("layout/recent_contacts_fragment_0", R.layout.recent_contacts_fragment);
      layoutTagToId.put("layout/recent_expanded_layout_0", R.layout.recent_expanded_layout);
      layoutTagToId.put("layout/recharge_airtime_detail_fragment_0", R.layout.recharge_airtime_detail_fragment);
      layoutTagToId.put("layout/recharge_pager_fragment_0", R.layout.recharge_pager_fragment);
      layoutTagToId.put("layout/recover_password_fragment_0", R.layout.recover_password_fragment);
      layoutTagToId.put("layout/register_fragment_0", R.layout.register_fragment);
      layoutTagToId.put("layout/row_attached_smile_number_0", R.layout.row_attached_smile_number);
      layoutTagToId.put("layout/row_data_blanace_dashboard_0", R.layout.row_data_blanace_dashboard);
      layoutTagToId.put("layout/row_incoming_chat_bubble_0", R.layout.row_incoming_chat_bubble);
      layoutTagToId.put("layout/row_out_going_chat_bubble_0", R.layout.row_out_going_chat_bubble);
      layoutTagToId.put("layout/row_selected_contact_0", R.layout.row_selected_contact);
      layoutTagToId.put("layout/row_user_data_bundle_0", R.layout.row_user_data_bundle);
      layoutTagToId.put("layout/set_password_fragment_0", R.layout.set_password_fragment);
      layoutTagToId.put("layout/settings_fragment_0", R.layout.settings_fragment);
      layoutTagToId.put("layout/share_pager_fragment_0", R.layout.share_pager_fragment);
      layoutTagToId.put("layout/sim_device_information_fragment_0", R.layout.sim_device_information_fragment);
      layoutTagToId.put("layout/sms_detail_fragment_0", R.layout.sms_detail_fragment);
      layoutTagToId.put("layout/verification_code_fragment_0", R.layout.verification_code_fragment);
      layoutTagToId.put("layout/verification_fragment_0", R.layout.verification_fragment);
      layoutTagToId.put("layout/voice_balance_row_0", R.layout.voice_balance_row);
      layoutTagToId.put("layout/voice_bundle_fragment_0", R.layout.voice_bundle_fragment);
      layoutTagToId.put("layout/voice_detail_fragment_0", R.layout.voice_detail_fragment);
      layoutTagToId.put("layout/voice_plan_fragment_0", R.layout.voice_plan_fragment);
      layoutTagToId.put("layout/voucher_fragment_0", R.layout.voucher_fragment);
    }
  }
}
