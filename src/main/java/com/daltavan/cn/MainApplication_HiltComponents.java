/*
 * Declares the Dagger/Hilt component tree for the app, with SingletonC as the root. SingletonC
 * leads to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Each parent makes a child
 * by listing that child's builder module, and it also implements an entry-point interface through
 * which Hilt's component managers fetch the child's builder, so the module and the entry point
 * must stay paired. A child sees all bindings of its ancestors, and a scoped binding lives once
 * per instance of the component carrying that scope.
 */
package com.daltavan.cn;

import com.daltavan.cn.di.AppModule;
import com.daltavan.cn.di.DatabaseModule;
import com.daltavan.cn.di.NetworkModule;
import com.daltavan.cn.ui.EditPasswordActivity_GeneratedInjector;
import com.daltavan.cn.ui.StartActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.AlbumsPhotoListActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.BindShopActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.CancellationActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.FriendActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.SettingActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.ShopAlbumsActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.ShopDetailsActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.UserCenterActivity_GeneratedInjector;
import com.daltavan.cn.ui.act.VipDetailsActivity_GeneratedInjector;
import com.daltavan.cn.ui.album.AlbumsFragment_GeneratedInjector;
import com.daltavan.cn.ui.album.AlbumsTagAddActivity_GeneratedInjector;
import com.daltavan.cn.ui.album.Albums_addActivity_GeneratedInjector;
import com.daltavan.cn.ui.album.SerchActivity_GeneratedInjector;
import com.daltavan.cn.ui.album.ShowPicturesActivity_GeneratedInjector;
import com.daltavan.cn.ui.album.UpLoadModel_HiltModules;
import com.daltavan.cn.ui.frame.FrameAddMemberActivity_GeneratedInjector;
import com.daltavan.cn.ui.frame.FrameDetailsActivity_GeneratedInjector;
import com.daltavan.cn.ui.frame.FrameFragment_GeneratedInjector;
import com.daltavan.cn.ui.frame.FrameMemberManagementActivity_GeneratedInjector;
import com.daltavan.cn.ui.frame.FrameModel_HiltModules;
import com.daltavan.cn.ui.frame.FramePictureActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.AddMemberForQRActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.AddSharePhotoActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupAddActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupAddMemberActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupAlbumPictureActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupAlbumsActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupDetailsActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupSettingsActivity_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupsFragment_GeneratedInjector;
import com.daltavan.cn.ui.groups.GroupsViewModel_HiltModules;
import com.daltavan.cn.ui.groups.ShowPicturesListActivity_GeneratedInjector;
import com.daltavan.cn.ui.my.MyFragment_GeneratedInjector;
import com.daltavan.cn.ui.my.MyModel_HiltModules;
import com.daltavan.cn.vm.AlbumsModel_HiltModules;
import com.daltavan.cn.vm.EditPasswordModel_HiltModules;
import com.daltavan.cn.vm.FriendModel_HiltModules;
import com.daltavan.cn.vm.LoginModel_HiltModules;
import com.daltavan.cn.vm.RegisterModel_HiltModules;
import com.daltavan.cn.vm.SettingsModel_HiltModules;
import com.daltavan.cn.vm.ShopDetailsModel_HiltModules;
import com.daltavan.cn.vm.ShopModel_HiltModules;
import com.daltavan.cn.vm.StartModel_HiltModules;
import com.daltavan.cn.vm.UserCenterModel_HiltModules;
import com.daltavan.cn.vm.VipDetailsModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MainApplication_HiltComponents {
    /**
     * The private constructor keeps the holder from being instantiated, so only its nested
     * components and modules are used.
     */
    private MainApplication_HiltComponents() {
    }

    @Subcomponent(
            modules = {
                    AlbumsModel_HiltModules.KeyModule.class,
                    EditPasswordModel_HiltModules.KeyModule.class,
                    FrameModel_HiltModules.KeyModule.class,
                    FriendModel_HiltModules.KeyModule.class,
                    GroupsViewModel_HiltModules.KeyModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    LoginModel_HiltModules.KeyModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    MyModel_HiltModules.KeyModule.class,
                    RegisterModel_HiltModules.KeyModule.class,
                    SettingsModel_HiltModules.KeyModule.class,
                    ShopDetailsModel_HiltModules.KeyModule.class,
                    ShopModel_HiltModules.KeyModule.class,
                    StartModel_HiltModules.KeyModule.class,
                    UpLoadModel_HiltModules.KeyModule.class,
                    UserCenterModel_HiltModules.KeyModule.class,
                    VipDetailsModel_HiltModules.KeyModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // ActivityRetainedCBuilderModule binds this builder to ActivityRetainedComponentBuilder.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class
            }
    )
    @ActivityScoped
    public abstract static class ActivityC implements AlbumsPhotoShowActivity_GeneratedInjector,
            BindPhoneActivity_GeneratedInjector, Forgot_passwordActivity_GeneratedInjector,
            LoginActivity_GeneratedInjector, MainActivity_GeneratedInjector, RegistrationActivity_GeneratedInjector,
            EditPasswordActivity_GeneratedInjector, StartActivity_GeneratedInjector,
            AlbumsPhotoListActivity_GeneratedInjector, BindShopActivity_GeneratedInjector,
            CancellationActivity_GeneratedInjector, FriendActivity_GeneratedInjector, SettingActivity_GeneratedInjector,
            ShopAlbumsActivity_GeneratedInjector, ShopDetailsActivity_GeneratedInjector,
            UserCenterActivity_GeneratedInjector, VipDetailsActivity_GeneratedInjector,
            AlbumsTagAddActivity_GeneratedInjector, Albums_addActivity_GeneratedInjector,
            SerchActivity_GeneratedInjector, ShowPicturesActivity_GeneratedInjector,
            FrameAddMemberActivity_GeneratedInjector, FrameDetailsActivity_GeneratedInjector,
            FrameMemberManagementActivity_GeneratedInjector, FramePictureActivity_GeneratedInjector,
            AddMemberForQRActivity_GeneratedInjector, AddSharePhotoActivity_GeneratedInjector,
            GroupAddActivity_GeneratedInjector, GroupAddMemberActivity_GeneratedInjector,
            GroupAlbumPictureActivity_GeneratedInjector, GroupAlbumsActivity_GeneratedInjector,
            GroupDetailsActivity_GeneratedInjector, GroupSettingsActivity_GeneratedInjector,
            ShowPicturesListActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        // ActivityCBuilderModule binds this builder, and ActivityRetainedC installs that module,
        // so ActivityC is built as a child of the retained component.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Listing ActivityRetainedC as a subcomponent makes it a child of the component installing
     * this module, which here is SingletonC alone.
     */
    @dagger.Module(
            subcomponents = ActivityRetainedC.class
    )
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC, so ActivityC can use retained-scoped and singleton bindings.
     */
    @dagger.Module(
            subcomponents = ActivityC.class
    )
    interface ActivityCBuilderModule {
        /**
         * Lets ActivityComponentManager request an ActivityComponentBuilder without naming
         * ActivityC.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * Makes ServiceC a child of SingletonC, the only component installing this module.
     */
    @dagger.Module(
            subcomponents = ServiceC.class
    )
    interface ServiceCBuilderModule {
        /**
         * ServiceComponentManager reaches this binding through the entry point that SingletonC
         * implements.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Installed in ActivityC, so a ViewC sees activity-scoped bindings but nothing
     * fragment-scoped.
     */
    @dagger.Module(
            subcomponents = ViewC.class
    )
    interface ViewCBuilderModule {
        /**
         * ViewComponentManager gets this builder through the view builder entry point on
         * ActivityC.
         */
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Installed only in FragmentC, which is what puts ViewWithFragmentC under a fragment.
     */
    @dagger.Module(
            subcomponents = ViewWithFragmentC.class
    )
    interface ViewWithFragmentCBuilderModule {
        /**
         * Fetched through ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
         */
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    @Subcomponent(
            modules = ViewWithFragmentCBuilderModule.class
    )
    @FragmentScoped
    public abstract static class FragmentC implements AlbumsFragment_GeneratedInjector, FrameFragment_GeneratedInjector, GroupsFragment_GeneratedInjector, MyFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    @Subcomponent(
            modules = {
                    AlbumsModel_HiltModules.BindsModule.class,
                    EditPasswordModel_HiltModules.BindsModule.class,
                    FrameModel_HiltModules.BindsModule.class,
                    FriendModel_HiltModules.BindsModule.class,
                    GroupsViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    LoginModel_HiltModules.BindsModule.class,
                    MyModel_HiltModules.BindsModule.class,
                    RegisterModel_HiltModules.BindsModule.class,
                    SettingsModel_HiltModules.BindsModule.class,
                    ShopDetailsModel_HiltModules.BindsModule.class,
                    ShopModel_HiltModules.BindsModule.class,
                    StartModel_HiltModules.BindsModule.class,
                    UpLoadModel_HiltModules.BindsModule.class,
                    UserCenterModel_HiltModules.BindsModule.class,
                    VipDetailsModel_HiltModules.BindsModule.class
            }
    )
    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Installed in ActivityRetainedC rather than ActivityC, which keeps view models independent of
     * any single activity instance.
     */
    @dagger.Module(
            subcomponents = ViewModelC.class
    )
    interface ViewModelCBuilderModule {
        /**
         * Lets HiltViewModelFactory build a ViewModelC without naming the concrete class.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed in ActivityC, so each FragmentC sees its host activity's bindings.
     */
    @dagger.Module(
            subcomponents = FragmentC.class
    )
    interface FragmentCBuilderModule {
        /**
         * FragmentComponentManager gets this builder through the fragment builder entry point on
         * ActivityC.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    @Component(
            modules = {
                    AppModule.class,
                    ApplicationContextModule.class,
                    DatabaseModule.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    NetworkModule.class
            }
    )
    @Singleton
    public abstract static class SingletonC implements MainApplication_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }
}
