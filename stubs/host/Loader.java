// Stand-in for the loader: reads the mod's metadata, applies its mixins, calls its main entrypoints, then runs
// host.Server as the game's class loader.
package host;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Loader extends ClassLoader {

    private final List<String> modPackages;

    private Loader(List<String> entrypoints) {
        super(Loader.class.getClassLoader());
        modPackages = entrypoints.stream().map(name -> name.substring(0, name.lastIndexOf('.') + 1)).toList();
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Map<String, ?> mod = new Gson().fromJson(
                new InputStreamReader(Loader.class.getResourceAsStream("/fabric.mod.json")), Map.class);
        MixinBootstrap.init();
        ((List<String>) mod.get("mixins")).forEach(Mixins::addConfiguration);
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);

        // Only the "main" entrypoints run here, each named by a class with a public no-argument
        // constructor; Fabric's loader also runs side-specific entrypoints and accepts other
        // entrypoint notations.
        List<String> mains = ((Map<String, List<String>>) mod.get("entrypoints")).get("main");
        var game = new Loader(mains);
        for (String main : mains) {
            ((ModInitializer) game.loadClass(main).getConstructor().newInstance()).onInitialize();
        }
        game.loadClass("host.Server").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** The game's classes, the mod's (in its entrypoints' packages) and the server's pass through Mixin. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.minecraft.") && !name.equals("host.Server")
                && modPackages.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            byte[] bytes = MixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
