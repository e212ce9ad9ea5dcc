// Stand-in of Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        // A leading colon leaves an empty namespace here; Minecraft falls back to minecraft.
        ResourceLocation location = colon < 0
            ? new ResourceLocation("minecraft", id)
            : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
        return location.namespace.matches("[a-z0-9_.-]*") && location.path.matches("[a-z0-9_./-]*") ? location : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
