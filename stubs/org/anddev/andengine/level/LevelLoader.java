/* Stand-in for AndEngine's LevelLoader: parses a level's XML asset and calls the loader registered for each element name. */
package org.anddev.andengine.level;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Calls the loader registered for each start tag's qualified name and skips unregistered tags.
 * Parser errors come out as IOException, and the asset stream is closed whether or not parsing
 * succeeds.
 */
public class LevelLoader {
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(pAssetPath);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(pQualifiedName);
					if (entityLoader != null) {
						entityLoader.onLoadEntity(pQualifiedName, pAttributes);
					}
				}
			});
		} catch (final ParserConfigurationException e) {
			throw new IOException(e);
		} catch (final SAXException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}

	public interface IEntityLoader {
		public void onLoadEntity(final String pEntityName, final Attributes pAttributes);
	}
}
