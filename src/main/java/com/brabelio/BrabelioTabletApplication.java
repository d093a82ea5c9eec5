/*
 * Loads the native library once when the class is initialized and remembers whether that worked.
 * That flag decides whether credentials come from native code or become "NO_MODULE" placeholders;
 * either way they are written into the shared static fields of AppConfig and MapsUrlSigner.
 * onCreate also fetches two byte arrays from native code and builds the TabletComponent that
 * getServiceLocator hands to every activity. The class also holds one selected movie that
 * activities set and later clear.
 */
package com.brabelio;

import com.brabelio.common.application.BrabelioApplication;

import unnamed.AppConfig;
import unnamed.ApiUrlConfig;
import unnamed.ServiceLocator;
import unnamed.ServiceLocatorProvider;
import unnamed.Movie2;
import unnamed.TabletComponent;
import unnamed.MapsUrlSigner;

public class BrabelioTabletApplication extends BrabelioApplication implements ServiceLocatorProvider  {
	
    /**
     * Starts true and is cleared only by the static block when loading fails. Every native call
     * here is guarded by it, because calling a native method without its library throws
     * UnsatisfiedLinkError.
     */
    private static boolean libraryLoaded = true;
    
    private ServiceLocator appServices;
    private Movie2 selectedMovie;
    
    private byte[] keyA;
    private byte[] keyB;
    
    static {
        try {
        System.loadLibrary("brabelio-jni");
        } catch(UnsatisfiedLinkError ule)
        {
              // Catching the error lets the class still load, so the app runs with placeholder
              // values instead of crashing.
              libraryLoaded = false;
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // The native getters run only when the library loaded; otherwise onInitializeDependencies
        // has set the "NO_MODULE" placeholders and both keys stay null.
        if (libraryLoaded) {
        AppConfig.PartnerId = getFRDIUsername();
        AppConfig.FrdiPassword = getFRDIPassword();
        
        MapsUrlSigner.mapsKey = getMapsKey();
        
        this.keyA = bValue(0x01);
        this.keyB = bValue(0x02);
        }
        
            // Built whether or not the library loaded; getServiceLocator returns null until this
            // line has run.
            appServices = new TabletComponent(this);    
    }
    
    @Override
    public void onInitialize() {
        AppConfig.setConfigProvider(new ApiUrlConfig());
    }
    

    @Override
    public ServiceLocator getServiceLocator() {
        return appServices;
    }
    
    @Override
    public void onInitializeDependencies() {
        if(libraryLoaded){
            AppConfig.PartnerId = getFRDIUsername();
            AppConfig.FrdiPassword = getFRDIPassword();
            MapsUrlSigner.mapsKey = getMapsKey();
        }
        else{
            AppConfig.PartnerId = "NO_MODULE";
            AppConfig.FrdiPassword = "NO_MODULE";
            MapsUrlSigner.mapsKey = "NO_MODULE";
        }
    }

    // Native methods
    public native String getFRDIUsername();
    public native String getFRDIPassword();
    public native String getMapsKey();
    public native byte[] bValue(int key);
    
    /**
     * Returns the array fetched in onCreate itself, not a copy, or null when the library is
     * missing.
     */
    public byte[] getKeyA() {
		return keyA;
	}

	public byte[] getKeyB() {
		return keyB;
	}

	/**
	 * A handoff slot: BaseActivity.syncMovieHeader reads it once and then resets it to null.
	 */
	public void setSelectedMovie(Movie2 movie) {
        selectedMovie = movie;
    }
    
    public Movie2 getSelectedMovie() {
        return selectedMovie;
    }

}
