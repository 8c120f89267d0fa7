package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;

/**
 * Holds external property rows: loadFromFields turns each row into an ExternalProperty stored
 * under its name, while a separate registry records one ExternalPropertyName per distinct property
 * name. getProperties builds a new collection holding only the properties whose names were
 * requested.
 */
public class ExternalProperties extends LoadableSingleRowCollection
{
    ExternalPropertyNames m_names = new ExternalPropertyNames();
    
    ExternalProperties(FDBDataManager objCon)
    {
        super(objCon);
    }
    
    public ExternalProperty item(int index)
    {
        return (ExternalProperty)super.get(index);
    }
    
    ExternalPropertyNames getNames()
    {
        return m_names;
    }
    
    ExternalProperties getProperties(FDBDataManager objCon, FilterCodes names)
    {
        ExternalProperties properties = new ExternalProperties(objCon);
        // The outer loop runs over the requested names, so results follow the order of the names
        // and then the stored order. A name listed twice adds its properties twice, and matching
        // uses equals, so it is case-sensitive.
        for(int i = 0; i < names.size(); i++)
        {
            for(int x = 0; x < count(); x++)
            {
                ExternalProperty prop = item(x);
                if(prop.getPropertyName().equals(names.item(i)))
                {
                    properties.add(prop);
                }
            }
        }
        
        return properties;
    }
    
    void loadFromFields(FDBFields fields)
    {
        ExternalProperty prop = new ExternalProperty();
        prop.loadFromFields(fields);
        super.addNamed(prop.getPropertyName(), prop);
        
        // Only the first row seen for a property name supplies its name entry; later rows for that
        // name add properties only.
        if(!m_names.containsName(prop.getPropertyName()))
        {
            ExternalPropertyName name = new ExternalPropertyName();
            name.loadFromFields(fields);
            m_names.addItem(name);
        }
    }
}
