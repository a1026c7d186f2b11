// Stand-in for Fabric Loader's Mixin bootstrap: a Java agent that weaves the mods' mixin configs with the real Mixin.
package net.fabricmc.loader.standin.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : FabricModJson.all(MixinAgent.class.getClassLoader())) {
            // Configs are added without checking an environment, which Fabric Loader honours in a
            // mixin entry's object form.
            FabricModJson.strings(mod, "mixins").forEach(Mixins::addConfiguration);
        }
        StandInMixinService.enterPhase(MixinEnvironment.Phase.INIT);
        StandInMixinService.enterPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        // Classes are woven through a Java agent here, where Fabric Loader weaves them inside its
        // own class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                        || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/asm/")
                        || name.startsWith("net/fabricmc/loader/standin/agent/")) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    failure.printStackTrace();
                    return new byte[] {0};
                }
            }
        });
    }
}
