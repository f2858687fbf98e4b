/*
 * Sets up the Rong IM kit for the app through one lazily created, process-wide helper. init
 * creates that helper and holds the application context weakly; the other methods are called on
 * the instance it returns. registerMessage pairs each message content class with the item provider
 * that draws it in a conversation. setConnectedEvent swaps the kit's default input extension for
 * an IMExtensionPluginModuleManager whose plugin list depends on a type code.
 * setConversationBehaviorListener installs a listener built by reflection from a class.
 */
package com.fenvovio.imlibrary.external;

import android.content.Context;

import com.fenvovio.imlibrary.message.ActivityMessage;
import com.fenvovio.imlibrary.message.CacheShareOrderMessage;
import com.fenvovio.imlibrary.message.CircleMessage;
import com.fenvovio.imlibrary.message.CouponsMessage;
import com.fenvovio.imlibrary.message.DiscussMessage;
import com.fenvovio.imlibrary.message.GifMessage;
import com.fenvovio.imlibrary.message.IdeaSecondHandMessage;
import com.fenvovio.imlibrary.message.LeasebackGoodsMessage;
import com.fenvovio.imlibrary.message.NeighborhoodCooperationMessage;
import com.fenvovio.imlibrary.message.NeighborhoodHelpEachOtherMessage;
import com.fenvovio.imlibrary.message.NeighborhoodSpellListMessage;
import com.fenvovio.imlibrary.message.NeighborhoodWikiMessage;
import com.fenvovio.imlibrary.message.PersonalCardMessage;
import com.fenvovio.imlibrary.message.RealNameVoteMessage;
import com.fenvovio.imlibrary.message.RedFlowerMessage;
import com.fenvovio.imlibrary.message.RedPackageMessage;
import com.fenvovio.imlibrary.message.ServiceMessage;
import com.fenvovio.imlibrary.message.ShareGoodsIntroductionMessage;
import com.fenvovio.imlibrary.message.ShareMessage;
import com.fenvovio.imlibrary.message.ShopGoodsMessage;
import com.fenvovio.imlibrary.message.ShopManagerReadOrderMessage;
import com.fenvovio.imlibrary.message.ShopMessage;
import com.fenvovio.imlibrary.message.SkillSharingMessage;
import com.fenvovio.imlibrary.message.TopicMessage;
import com.fenvovio.imlibrary.message.ViewMessage;
import com.fenvovio.imlibrary.message.VillagerActivityMessage;
import com.fenvovio.imlibrary.message.VillagerPartyMessage;
import com.fenvovio.imlibrary.message.VipCardMessage;
import com.fenvovio.imlibrary.message.WeChatBusinessMessage;
import com.fenvovio.imlibrary.message.WelcomeMessage;
import com.fenvovio.imlibrary.provider.ActivityMessageItemProvider;
import com.fenvovio.imlibrary.provider.CacheShareOrderMessageItemProvider;
import com.fenvovio.imlibrary.provider.CircleMessageItemProvider;
import com.fenvovio.imlibrary.provider.CouponsMessageItemProvider;
import com.fenvovio.imlibrary.provider.CustomImageMessageProvider;
import com.fenvovio.imlibrary.provider.CustomInfoNotificationMsgItemProvider;
import com.fenvovio.imlibrary.provider.DiscussMessageItemProvider;
import com.fenvovio.imlibrary.provider.GifMessageItemProvider;
import com.fenvovio.imlibrary.provider.IdeaSecondHandMessageItemProvider;
import com.fenvovio.imlibrary.provider.LeasebackMessageItemProvider;
import com.fenvovio.imlibrary.provider.NeighborhoodCooperationMessageItemProvider;
import com.fenvovio.imlibrary.provider.NeighborhoodHelpEachOtherMessageItemProvider;
import com.fenvovio.imlibrary.provider.NeighborhoodSpellListMessageItemProvider;
import com.fenvovio.imlibrary.provider.NeighborhoodWikiMessageItemProvider;
import com.fenvovio.imlibrary.provider.PersonalCardMessageItemProvider;
import com.fenvovio.imlibrary.provider.RealNameVoteMessageItemProvider;
import com.fenvovio.imlibrary.provider.RedFlowerMessageItemProvider;
import com.fenvovio.imlibrary.provider.RedPackageMessageItemProvider;
import com.fenvovio.imlibrary.provider.ServiceMessageItemProvider;
import com.fenvovio.imlibrary.provider.ShareGoodsIntroductionMessageItemProvider;
import com.fenvovio.imlibrary.provider.ShareMessageItemProvider;
import com.fenvovio.imlibrary.provider.ShopGoodsMessageItemProvider;
import com.fenvovio.imlibrary.provider.ShopManagerReadOrderMessageItemProvider;
import com.fenvovio.imlibrary.provider.ShopMessageItemProvider;
import com.fenvovio.imlibrary.provider.SkillSharingMessageItemProvider;
import com.fenvovio.imlibrary.provider.TopicMessageItemProvider;
import com.fenvovio.imlibrary.provider.ViewMessageItemProvider;
import com.fenvovio.imlibrary.provider.VillagerActivityMessageItemProvider;
import com.fenvovio.imlibrary.provider.VillagerPartyMessageItemProvider;
import com.fenvovio.imlibrary.provider.VipCardMessageItemProvider;
import com.fenvovio.imlibrary.provider.WeChatBusinessMessageItemProvider;
import com.fenvovio.imlibrary.provider.WelcomeMessageItemProvider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * im消息等设置帮助类
 */
public class IMEventHelper {

    /**
     * Marked volatile for the double-checked locking in init, so a thread that sees a non-null
     * value also sees the fully constructed helper.
     */
    private static volatile IMEventHelper HELPER;
    /**
     * Holds the application context, not the caller's own, and only weakly, so the helper never
     * keeps it alive.
     */
    private WeakReference<Context> weakReference;

    private IMEventHelper(WeakReference<Context> weakReference) {
        this.weakReference = weakReference;
    }

    /**
     * Uses double-checked locking: the unsynchronized check skips the lock once the helper exists,
     * and the second check inside the lock stops two racing threads from each building one. Only
     * the first call reads context, so a null context fails only on that call and later calls
     * ignore their argument.
     */
    public static IMEventHelper init(Context context) {
        if (HELPER == null) {
            synchronized (IMEventHelper.class) {
                if (HELPER == null) {
                    // getApplicationContext means an Activity passed in is not the object held, so
                    // the helper does not tie its lifetime to a screen.
                    HELPER = new IMEventHelper(new WeakReference<>(context.getApplicationContext()));
                }
            }
        }
        // Every call after the first returns the same instance.
        return HELPER;
    }

    /**
     * 设置回话展示的消息提供者
     */
    public void registerMessage() {
        // Each block registers the content class first and then the item provider that renders it,
        // so the kit can match stored or received messages of that class to a view.
        RongIM.registerMessageType(ActivityMessage.class);
        RongIM.registerMessageTemplate(new ActivityMessageItemProvider());

        RongIM.registerMessageType(DiscussMessage.class);
        RongIM.registerMessageTemplate(new DiscussMessageItemProvider());

        RongIM.registerMessageType(ShareGoodsIntroductionMessage.class);
        RongIM.registerMessageTemplate(new ShareGoodsIntroductionMessageItemProvider());

        RongIM.registerMessageType(CacheShareOrderMessage.class);
        RongIM.registerMessageTemplate(new CacheShareOrderMessageItemProvider());

        RongIM.registerMessageType(ShopManagerReadOrderMessage.class);
        RongIM.registerMessageTemplate(new ShopManagerReadOrderMessageItemProvider());

        RongIM.registerMessageType(IdeaSecondHandMessage.class);
        RongIM.registerMessageTemplate(new IdeaSecondHandMessageItemProvider());

        RongIM.registerMessageType(NeighborhoodCooperationMessage.class);
        RongIM.registerMessageTemplate(new NeighborhoodCooperationMessageItemProvider());

        RongIM.registerMessageType(NeighborhoodHelpEachOtherMessage.class);
        RongIM.registerMessageTemplate(new NeighborhoodHelpEachOtherMessageItemProvider());

        RongIM.registerMessageType(NeighborhoodSpellListMessage.class);
        RongIM.registerMessageTemplate(new NeighborhoodSpellListMessageItemProvider());

        RongIM.registerMessageType(NeighborhoodWikiMessage.class);
        RongIM.registerMessageTemplate(new NeighborhoodWikiMessageItemProvider());

        RongIM.registerMessageType(RealNameVoteMessage.class);
        RongIM.registerMessageTemplate(new RealNameVoteMessageItemProvider());

        RongIM.registerMessageType(ServiceMessage.class);
        RongIM.registerMessageTemplate(new ServiceMessageItemProvider());

        RongIM.registerMessageType(ShareMessage.class);
        RongIM.registerMessageTemplate(new ShareMessageItemProvider());

        RongIM.registerMessageType(ShopGoodsMessage.class);
        RongIM.registerMessageTemplate(new ShopGoodsMessageItemProvider());

        RongIM.registerMessageType(ShopMessage.class);
        RongIM.registerMessageTemplate(new ShopMessageItemProvider());

        RongIM.registerMessageType(SkillSharingMessage.class);
        RongIM.registerMessageTemplate(new SkillSharingMessageItemProvider());

        RongIM.registerMessageType(TopicMessage.class);
        RongIM.registerMessageTemplate(new TopicMessageItemProvider());

        RongIM.registerMessageType(ViewMessage.class);
        RongIM.registerMessageTemplate(new ViewMessageItemProvider());

        RongIM.registerMessageType(WeChatBusinessMessage.class);
        RongIM.registerMessageTemplate(new WeChatBusinessMessageItemProvider());

        RongIM.registerMessageType(RedFlowerMessage.class);
        RongIM.registerMessageTemplate(new RedFlowerMessageItemProvider());

        RongIM.registerMessageType(VipCardMessage.class);
        RongIM.registerMessageTemplate(new VipCardMessageItemProvider());

        RongIM.registerMessageType(CouponsMessage.class);
        RongIM.registerMessageTemplate(new CouponsMessageItemProvider());

        RongIM.registerMessageType(GifMessage.class);
        RongIM.registerMessageTemplate(new GifMessageItemProvider());

        //注册自定义的显示消息提供者
        RongIM.registerMessageType(InformationNotificationMessage.class);
        // InformationNotificationMessage and ImageMessage (197) are the kit's own classes. Here
        // they are paired with this app's providers instead of with custom message classes.
        RongIM.registerMessageTemplate(new CustomInfoNotificationMsgItemProvider());

        //注册二手物品提供者
        RongIM.registerMessageType(LeasebackGoodsMessage.class);
        RongIM.registerMessageTemplate(new LeasebackMessageItemProvider());

        //注册红包
        RongIM.registerMessageType(RedPackageMessage.class);
        RongIM.registerMessageTemplate(new RedPackageMessageItemProvider());

        //注册名片
        RongIM.registerMessageType(PersonalCardMessage.class);
        RongIM.registerMessageTemplate(new PersonalCardMessageItemProvider());

        //注册圈子消息类型
        RongIM.registerMessageType(CircleMessage.class);
        RongIM.registerMessageTemplate(new CircleMessageItemProvider());

        //注册自定义图片消息提供者
        RongIM.registerMessageType(ImageMessage.class);
        RongIM.registerMessageTemplate(new CustomImageMessageProvider());

        RongIM.registerMessageType(WelcomeMessage.class);
        RongIM.registerMessageTemplate(new WelcomeMessageItemProvider());

        RongIM.registerMessageType(VillagerPartyMessage.class);
        RongIM.registerMessageTemplate(new VillagerPartyMessageItemProvider());

        RongIM.registerMessageType(VillagerActivityMessage.class);
        RongIM.registerMessageTemplate(new VillagerActivityMessageItemProvider());
    }

    /**
     * 更新底部菜单选项
     *
     * @param type 1.村委2.物业
     */
    public void setConnectedEvent(int type) {
        // Plugin sets by type: 1 village committee, 3 neighbourhood help, 4 stranger, and any
        // other value, including the documented 2, the property set.
        // IMExtensionPluginModuleManager maps each code to its plugins.
        RongExtensionManager manager = RongExtensionManager.getInstance();
        List<IExtensionModule> list = manager.getExtensionModules();
        DefaultExtensionModule default_module = null;
        // Keeps the last DefaultExtensionModule in the list. If none is there, default_module
        // stays null and null is what gets unregistered.
        for (IExtensionModule module : list) {
            if (module instanceof DefaultExtensionModule) {
                default_module = (DefaultExtensionModule) module;
            }
        }
        // The old default module comes out first, so the input panel takes its plugins from the
        // module registered next.
        manager.unregisterExtensionModule(default_module);
        // The new module extends DefaultExtensionModule, so a later call to this method finds it
        // through the instanceof check and removes it. For example, calling with 1 and then 2
        // replaces the committee panel with the property one instead of adding a second module.
        manager.registerExtensionModule(new IMExtensionPluginModuleManager(type));
    }


    /**
     * cls needs an accessible no-argument constructor. Any exception, including a null cls or one
     * thrown by the constructor, becomes an IllegalArgumentException with a fixed message, and the
     * original exception is not attached.
     */
    public void setConversationBehaviorListener(Class<? extends RongIM.ConversationBehaviorListener> cls) {
        try {
            RongIM.setConversationBehaviorListener(cls.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("can not find behavior class");
        }
    }
}
