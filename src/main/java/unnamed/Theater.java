/*
 * Holds one theater's identity, address, distance, time zone and amenities for listing and
 * sorting. DistanceComparator2 writes the distance while it compares, and
 * TheaterDistanceComparator and PreferredTheaterComparator then only read it, so distances must be
 * filled in before those comparators give a useful order. Amenities pass through applyAmenityFlags
 * whether they are added one at a time or set as a whole list, and that step raises the Dolby
 * Atmos and IMAX flags from their codes. Equality and hashing use only the id.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/** Represents a movie theater. */
public class Theater implements Serializable
{
private static final long SERIAL_VERSION_UID = 1;

    /** Theater id. */
    private String id;

    /** TMS id. */
    private String tmsId;

    /** Region. */
    private String region;

    /** Theater chain id. */
    private String chainId;

    /** Movie theater name. */
    private String name;

    /** Theater's address. */
    private Address2 address;

    /** Theater's distance from user's location. */
    private double distance;

    /** Theater's phone number. */
    private String phone;

    /** If this is a featured theater */
    private boolean featured;

    //If this theater has Dolby Atmos
    private boolean hasDolbyAtmos = false;

    //If this theater has IMax
    private boolean hasImax = false;
    
    /** Time zone information. */
    private TheaterTimeZone timeZone;

    /** Preferred flag. */
    private boolean preferred;
    
    /** List of amenities. */
    private ArrayList amenities;
    
    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getTmsId()
    {
        return tmsId;
    }

    public void setTmsId( String tmsId )
    {
        this.tmsId = tmsId;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion( String region )
    {
        this.region = region;
    }

    public String getChainId()
    {
        return chainId;
    }

    public void setChainId( String chainId )
    {
        this.chainId = chainId;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * Creates an empty Address2 on first read and stores it, so callers such as the distance
     * comparator never get null here; toString reads the field directly and can still print null.
     */
    public Address2 getAddress()
    {
    	if(address == null) {
    		address = new Address2();
    	}
        return address;
    }

    public void setAddress( Address2 address )
    {
        this.address = address;
    }

    public double getDistance()
    {
        return distance;
    }

    /**
     * Only DistanceComparator2 writes this, during its comparisons; the other comparators read it,
     * so it stays 0.0 until something sets it.
     */
    public void setDistance( double distance )
    {
        this.distance = distance;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone( String phone )
    {
        this.phone = phone;
    }

    public boolean isFeatured()
    {
        return featured;
    }

    public void setFeatured( boolean featured )
    {
        this.featured = featured;
    }
    
    /**
     * The field starts false and becomes true only through applyAmenityFlags or setHasDolbyAtmos.
     */
    public boolean hasDolbyAtmos(){
        return hasDolbyAtmos;
    }
    
    public boolean hasImax(){
        return hasImax;
    }

    public TheaterTimeZone getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone( TheaterTimeZone timeZone )
    {
        this.timeZone = timeZone;
    }

    public ArrayList getAmenities()
    {
        return amenities;
    }

    /**
     * Every element must be a ResponseStatus, or the cast fails before the list is stored. Flags
     * are raised before the list is kept, and a later call never lowers a flag that an earlier
     * list raised.
     */
    public void setAmenities( ArrayList amenities )
    {
        // Ensure we have lazily processed amenities also.
        if ( amenities != null )
        {
            for ( Iterator i = amenities.iterator(); i.hasNext(); )
            {
                ResponseStatus amenity = (ResponseStatus) i.next();
                applyAmenityFlags(amenity);
            }
        }
        this.amenities = amenities;
    }

    /**
     * Creates the list on first use, so amenities stays null until one is added or a list is set.
     */
    public void addAmenity( ResponseStatus amenity )
    {
        if ( amenities == null )
        {
            amenities = new ArrayList();
        }
        applyAmenityFlags(amenity);
        this.amenities.add( amenity );
    }
    
    /**
     * Flags are only ever set to true here; a code that matches neither value leaves both flags as
     * they were.
     */
    private void applyAmenityFlags(ResponseStatus amenity)
    {
        // Amenity id 17 marks Dolby Atmos, 12 marks IMAX.
        if ( 17 == amenity.getCode() )
        {
            this.hasDolbyAtmos = true;
        }
        else if ( 12 == amenity.getCode() )
        {
            this.hasImax = true;
        }
    }

    public boolean isPreferred()
    {
        return preferred;
    }

    public void setPreferred( boolean preferred )
    {
        this.preferred = preferred;
    }


    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("{Name} ");
        sb.append(name);
        sb.append(" {Id} ");
        sb.append(id);
        sb.append(" {TMS Id} ");
        sb.append(tmsId);
        sb.append(" {Chain Id} ");
        sb.append(chainId);
        sb.append(" [Address:] ");
        sb.append(address);
        sb.append(" {Distance} ");
        sb.append(distance);
        sb.append(" {Phone number} ");
        sb.append(phone);
        sb.append(" [Ammenities:] ");
        sb.append(amenitiesText());

        return sb.toString();
    }

    /**
     * Gives an empty string for a null list; otherwise it writes one " {id} " marker plus the code
     * for each amenity, so codes 3 and 5 give " {id} 3 {id} 5".
     */
    private String amenitiesText()
    {
        StringBuilder sb = new StringBuilder();

        if ( amenities != null )
        {
            for ( Iterator i = amenities.iterator(); i.hasNext(); )
            {
                ResponseStatus amenity = (ResponseStatus) i.next();
                sb.append(" {id} ");
                sb.append(amenity.getCode());
            }
        }
        return sb.toString();
    }
  
    /**
     * Hash and equality both depend only on id, so they agree with each other. The id must be set
     * before a theater is hashed or compared, and two theaters with the same id are equal whatever
     * their other fields hold.
     */
    @Override
    public int hashCode()
    {
        return this.id.hashCode();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if((obj instanceof Theater)) 
            return this.id.equals(((Theater) obj).id);
        return false;
    }

	/**
	 * Unlike the amenity path, this setter can also clear the flag.
	 */
	public void setHasDolbyAtmos(boolean hasDolbyAtmos) {
		this.hasDolbyAtmos = hasDolbyAtmos;
	}

}
