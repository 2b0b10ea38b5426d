#!/usr/bin/env python3
"""The Android step of the Maven build (generate-sources).

Maven puts no AAR on a class path and has no resource compiler, so this step:
1. unzips each resolved AAR's classes.jar and libs/*.jar into target/classes (test-only AARs
   into target/android/test-classes, which surefire adds to the test class path);
2. runs Debian's aapt 1 once over src/main/res and every AAR's res/ (copies rewritten where aapt 1
   rejects what aapt2 accepts), writing R.java, the compiled resources.ap_ and R.txt;
3. writes an R class per AAR package, with the AAR's own symbols and the app's final values;
4. writes com/android/tools/test_config.properties so that Robolectric finds the resources.

Usage: android_build.py BASEDIR TARGETDIR
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
work = os.path.join(target, 'android')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(work, 'test-classes')
gen = os.path.join(target, 'generated-sources', 'aapt')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
app_assets = os.path.join(base, 'src', 'main', 'assets')
framework = '/usr/share/android-framework-res/framework-res.apk'
app_package = 'com.velberio.minishop'


def read_list(name):
    path = os.path.join(work, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def fingerprint(aars):
    h = hashlib.sha256()
    for path in [__file__, manifest] + aars:
        h.update(path.encode())
        h.update(str(os.path.getmtime(path)).encode())
    for root in (app_res, app_assets):
        for dirpath, _, files in sorted(os.walk(root)):
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                h.update(p.encode() + str(os.path.getmtime(p)).encode() + str(os.path.getsize(p)).encode())
    return h.hexdigest()


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', n) or n == 'module-info.class':
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(info))


def aar_name(path):
    return os.path.basename(path)[:-len('.aar')]


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def copy_res(src, dest):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dest, rel, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if os.path.basename(dirpath).startswith('values'):
                    text = rewrite_values(text)
                text = re.sub(r'@android:color/system_[a-z0-9_]+', '@android:color/darker_gray', text)
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


def ids_of(res_dir):
    ids = set()
    for dirpath, _, files in os.walk(res_dir):
        for f in files:
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', open(os.path.join(dirpath, f), encoding='utf-8').read()))
    return ids


def parse_symbols(path):
    syms = {}
    for line in open(path):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line.strip())
        if m:
            syms[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return syms


def write_r(package, symbols, values, final):
    by_type = {}
    for (t, name) in symbols:
        if (t, name) in values:
            by_type.setdefault(t, []).append((name, values[(t, name)]))
    lines = ['/* Written by scripts/android_build.py from the AAR\'s R.txt and the app\'s R.txt. */',
             'package %s;' % package, '', 'public final class R {']
    for t in sorted(by_type):
        lines.append('  public static final class %s {' % t)
        for name, (jt, v) in sorted(by_type[t]):
            v = v.strip()
            if jt == 'int[]':
                v = 'new int[] ' + v
            lines.append('    public static %s%s %s = %s;' % ('final ' if final else '', jt, name, v))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write('\n'.join(lines) + '\n')


def main():
    main_aars = read_list('main-aars.txt')
    test_aars = [a for a in read_list('test-aars.txt') if a not in main_aars]
    stamp = os.path.join(work, 'stamp')
    fp = fingerprint(main_aars + test_aars)
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.isdir(classes) \
            and os.path.exists(os.path.join(work, 'resources.ap_')):
        print('android: up to date')
        return
    for d in ('res', 'aar'):
        shutil.rmtree(os.path.join(work, d), ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [app_res] if os.path.isdir(app_res) else []
    aar_packages = []
    for aar in main_aars + test_aars:
        dest = classes if aar in main_aars else test_classes
        name = aar_name(aar)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unzip_jar(z.read(n), dest)
            if aar not in main_aars:
                continue
            unpacked = os.path.join(work, 'aar', name)
            z.extractall(unpacked, [n for n in names if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
        res = os.path.join(unpacked, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            copy_res(res, os.path.join(work, 'res', name))
            res_dirs.append(os.path.join(work, 'res', name))
        rtxt = os.path.join(unpacked, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(unpacked, 'AndroidManifest.xml')).read()).group(1)
            aar_packages.append((pkg, rtxt))
    ids = set()
    for r in res_dirs:
        ids |= ids_of(r)
    ids_dir = os.path.join(work, 'res', 'zz-ids', 'values')
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write('</resources>\n')
    res_dirs.append(os.path.dirname(ids_dir))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
           '-J', gen, '-F', os.path.join(work, 'resources.ap_'), '--output-text-symbols', work]
    if os.path.isdir(app_assets):
        cmd += ['-A', app_assets]
    for r in res_dirs:
        cmd += ['-S', r]
    subprocess.run(cmd, check=True)
    values = parse_symbols(os.path.join(work, 'R.txt'))
    merged = {}
    for pkg, rtxt in aar_packages:
        if pkg != app_package:
            merged.setdefault(pkg, set()).update(parse_symbols(rtxt).keys())
    for pkg, syms in merged.items():
        write_r(pkg, syms, values, final=False)
    props = os.path.join(work, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(work, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_custom_package=%s\n' % app_package)
    open(stamp, 'w').write(fp)
    print('android: %d AARs, %d resource folders, %d R classes' % (len(main_aars) + len(test_aars), len(res_dirs), len(merged) + 1))


main()
